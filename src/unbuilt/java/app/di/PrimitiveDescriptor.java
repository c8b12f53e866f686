/*
 * Serialization descriptor for a primitive kind, identified by a serial name, with no elements, no
 * annotations, and neither a nullable nor an inline form. Every element-level query fails through
 * throwNoElements, which keeps those queries consistent with an element count of zero.
 */
package app.di;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PrimitiveDescriptor implements SerialDescriptor {
    public final String serialName;
    public final PrimitiveKind kind;

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        // throwNoElements always throws. The trailing throw null only satisfies the compiler,
        // because the Void it declares cannot be returned as a SerialDescriptor.
        throwNoElements();
        throw null;
    }

    @Override
    public final int getElementIndex(String name) {
        throwNoElements();
        throw null;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final String getElementName(int index) {
        throwNoElements();
        throw null;
    }

    @Override
    public final int getElementsCount() {
        // Zero elements is why every index-taking method rejects its argument outright instead of
        // checking a range.
        return 0;
    }

    public final Void throwNoElements() {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final List<Annotation> getElementAnnotations(int index) {
        throwNoElements();
        throw null;
    }

    @Override
    public final List<Annotation> getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final String toString() {
        return TextJoiner.finish(StringBuilders.start("PrimitiveDescriptor("), this.serialName, ')');
    }

    @Override
    public final boolean isElementOptional(int index) {
        throwNoElements();
        throw null;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    public PrimitiveDescriptor(String str, PrimitiveKind primitiveKind) {
        this.serialName = str;
        this.kind = primitiveKind;
    }
}
