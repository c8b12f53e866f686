/*
 * Fixed-capacity last-in, first-out pool: release pushes an object onto an array and acquire pops
 * the most recently released one. A second constructor instead holds a String with a size, which
 * asString reads back.
 */
package app.di;

public class SimpleObjectPool {
    public final Object items;
    public int size;

    public SimpleObjectPool(final int n) {
        if (n <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[n];
    }

    public SimpleObjectPool(final String items, final int size) {
        this.items = items;
        this.size = size;
    }

    public boolean release(final Object o) {
        final int size = this.size;
        // When the pool is full the object is not kept and false is returned; e.g. with capacity
        // 2, after two releases a third returns false.
        if (size >= ((Object[]) this.items).length) {
            return false;
        }
        ((Object[]) this.items)[size] = o;
        this.size = size + 1;
        return true;
    }

    public Object acquire() {
        final int size = this.size;
        if (size <= 0) return null;

        final Object o = this.items;
        final int n = size - 1;
        final Object element = ((Object[]) o)[n];
        ((Object[])o)[n] = null;
        this.size = size - 1;
        return element;
    }

    public String asString() {
        // A size of zero yields an empty string before any null check; otherwise a null value
        // throws in ensureValue and a non-null one comes back trimmed.
        if (this.size == 0) return "";

        final String value = ((String) this.items);
        this.ensureValue();
        return value.trim();
    }

    public void ensureValue() {
        if (((String) this.items) == null) {
            throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
        }
    }

}
