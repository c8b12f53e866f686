/*
 * Implements value collection with a collect method that throws a NullPointerException on every
 * call.
 */
package app.di;

public final class NullCollector implements ValueCollector<Object> {

    @Override
    public Object collect(Object value, Continuation<? super UnitObject> continuation) {
         throw null;
    }

}
