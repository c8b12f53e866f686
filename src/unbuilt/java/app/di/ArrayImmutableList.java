/*
 * Zero-argument function that returns a new ArrayIterator over the held array on every call, never
 * a shared one.
 */
package app.di;

public final class ArrayImmutableList extends LambdaBase implements ZeroArgFunction {

    public final Object[] elements;

    public ArrayImmutableList(Object[] elements) {
        super(0);
        this.elements = elements;
    }

    @Override
    public Object invoke() {
        return new ArrayIterator(this.elements);
    }
}
