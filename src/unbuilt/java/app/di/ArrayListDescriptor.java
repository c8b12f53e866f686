/*
 * Wraps an element serial descriptor and always reports the fixed serial name
 * kotlin.collections.ArrayList; everything else comes from NamedDescriptor.
 */
package app.di;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListDescriptor extends NamedDescriptor {
    public ArrayListDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor, null);
    }

    @Override // app.di.NamedDescriptor, kotlinx.serialization.descriptors.SerialDescriptor
    public String getSerialName() {
        return "kotlin.collections.ArrayList";
    }
}
