/*
 * Immutable pair of a label and an index with value equality; for example, ("row", 3) prints as
 * row:3.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
public final class LabeledIndex {
    public static final Companion Companion = new Companion(null);
    public final String label;
    public final int index;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public LabeledIndex(String label, int index) {
        this.label = label;
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LabeledIndex)) {
            return false;
        }
        LabeledIndex labeledIndex = (LabeledIndex) other;
        // areEqual compares labels even when one is null, and the index is checked only once the
        // labels match.
        if (Intrinsics.areEqual(this.label, labeledIndex.label)) {
            return this.index == labeledIndex.index;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For ("a", 2): 97 * 31 + 2 = 3009.
        return (this.label.hashCode() * 31) + this.index;
    }

    @Override
    public String toString() {
        return this.label + ':' + this.index;
    }
}
