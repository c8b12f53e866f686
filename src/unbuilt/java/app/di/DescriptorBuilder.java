/*
 * A zero-argument function that builds an object-kind serial descriptor. The descriptor has the
 * given serial name, no type-parameter descriptors, and an initializer made from the serializer.
 */
package app.di;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorBuilder extends LambdaBase implements ZeroArgFunction {

    public final String serialName;
    public final SingletonSerializer serializer;

    public DescriptorBuilder(String serialName, SingletonSerializer serializer) {
        super(0);
        this.serialName = serialName;
        this.serializer = serializer;
    }

    @Override
    public Object buildDescriptor() {
        return CommonUtilsKt.buildSerialDescriptor(serialName, StructureKinds.ObjectKind.INSTANCE, new SerialDescriptor[0],
                new ObjectDescriptorInit(serializer));
    }
}
