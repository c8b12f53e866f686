/*
 * Immutable pair of an int position and a value. Equality, hashing and the printed form all use
 * both parts.
 */
package app.di;

public final class IndexedItem<T> {

    public final int index;

    public final T value;

    public IndexedItem(int index, T value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedItem)) {
            return false;
        }
        IndexedItem other2 = (IndexedItem) other;
        if (this.index != other2.index) {
            return false;
        }
        return ObjectsUtil.areEqual(this.value, other2.value);
    }

    @Override
    public int hashCode() {
        // A null value contributes 0, e.g. index 2 with a null value hashes to 62. Equal pairs
        // share index and equal values, so they hash alike.
        int hash = this.index * 31 + (this.value == null ? 0 : this.value.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        // The output reads like IndexedValue(index=2, value=x).
        StringBuilder sb = LogBuilder.create("IndexedValue(index=");
        sb.append(this.index);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(')');
        return sb.toString();
    }
}
