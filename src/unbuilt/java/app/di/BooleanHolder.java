/*
 * A mutable box for one boolean, so a flag can be shared by reference and changed in place.
 */
package app.di;

public final class BooleanHolder {
    public boolean value;

    public BooleanHolder(boolean z) {
        this.value = z;
    }
}
