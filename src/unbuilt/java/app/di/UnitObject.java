/*
 * Single shared instance that prints as kotlin.Unit.
 */
package app.di;

public final class UnitObject {
    public static final UnitObject instance = new UnitObject();

    @Override // java.lang.Object
    public String toString() {
        return "kotlin.Unit";
    }
}
