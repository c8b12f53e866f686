/*
 * Builds one descriptor per enum entry on demand. Each is named with the serial name plus "." plus
 * the entry name, with kind ENUM_ELEMENT and no child descriptors. EnumDescriptor holds this in a
 * lazy value, so the array is built only on the first element lookup.
 */
package app.di;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ElementDescriptorsLambda extends LambdaBase<SerialDescriptor[]> implements ZeroArgFunction<SerialDescriptor[]> {
    public final int $elementsCount;
    public final String $serialName;
    public final EnumDescriptor this$0;

    public ElementDescriptorsLambda(int i, String str, EnumDescriptor enumDescriptor) {
        super(0);
        this.$elementsCount = i;
        this.$serialName = str;
        this.this$0 = enumDescriptor;
    }

    @Override // app.di.ZeroArgFunction
    public final SerialDescriptor[] invoke() {
        int i = 0;
        SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[this.$elementsCount];
        int i2 = this.$elementsCount;
        while (i < i2) {
            // For example, serial name "Color" with names[0] "RED" gives "Color.RED". names must
            // have at least elementsCount entries, or indexing throws.
            serialDescriptorArr[i] = CommonUtilsKt.buildSerialDescriptorDefault(this.$serialName + '.' + this.this$0.names[i], SerialKinds.ENUM_ELEMENT.INSTANCE, new SerialDescriptor[0], null, 8);
            i++;
        }
        return serialDescriptorArr;
    }
}
