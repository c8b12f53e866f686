/*
 * Serial descriptor for an enum: kind ENUM, plus one lazily built descriptor per entry. Equality,
 * hashing and printing use only the serial name and the element names.
 */
package app.di;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class EnumDescriptor extends GeneratedDescriptor {
    public final SerialKind kind = SerialKind.ENUM.INSTANCE;
    public final ValueProvider elementDescriptors$delegate;

    public EnumDescriptor(String str, int i) {
        super(str, null, i);
        // The element descriptors are not built here. The lambda reads names on the first
        // getElementDescriptor call, after construction has finished.
        this.elementDescriptors$delegate = LazyFactory.lazy(new ElementDescriptorsLambda(i, str, this));
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public SerialKind getKind() {
        return this.kind;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public SerialDescriptor getElementDescriptor(int i) {
        // An index outside 0 to elementsCount-1 throws ArrayIndexOutOfBoundsException.
        return ((SerialDescriptor[]) this.elementDescriptors$delegate.getValue())[i];
    }

    @Override // app.di.GeneratedDescriptor, kotlinx.serialization.descriptors.SerialDescriptor
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SerialDescriptor)) {
            return false;
        }
        SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
        // Any SerialDescriptor of kind ENUM with the same serial name and element names counts as
        // equal, even if it is not an EnumDescriptor.
        if (serialDescriptor.getKind() != SerialKind.ENUM.INSTANCE || !StringUtils.areEqual(this.serialName, serialDescriptor.getSerialName()) || !StringUtils.areEqual(SharedUtils.elementNames(this), SharedUtils.elementNames(serialDescriptor))) {
            return false;
        }
        return true;
    }

    @Override // app.di.GeneratedDescriptor, kotlinx.serialization.descriptors.SerialDescriptor
    public int hashCode() {
        // Folds the element names with multiplier 31, a null name counting as 0, then combines the
        // result with the serial-name hash. With no elements the result is
        // serialName.hashCode()*31 + 1.
        int iHashCode = this.serialName.hashCode();
        int iHashCode2 = 1;
        DescriptorElementIterator it = new DescriptorElementIterator(this);
        while (it.hasNext()) {
            String str = (String) it.next();
            iHashCode2 = (iHashCode2 * 31) + (str != null ? str.hashCode() : 0);
        }
        return (iHashCode * 31) + iHashCode2;
    }

    @Override // app.di.GeneratedDescriptor
    public String toString() {
        // Produces the serial name, "(", the element names joined by ", ", then ")", for example
        // Color(RED, GREEN).
        return CollectionJoiner.joinToString(new ElementNamesIterable(this), ", ", ToastUtils.appendPrefix(new StringBuilder(), this.serialName, '('), ")", 0, null, null, 56);
    }
}
