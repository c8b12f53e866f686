/*
 * An empty dispatch context holding no elements: adding another context yields that context,
 * lookups return null, folding returns the initial value unchanged and removing a key returns this
 * same instance. INSTANCE is the shared value, and hashCode is fixed at 0.
 */
package app.di;

import java.io.Serializable;

public final class EmptyContext implements DispatchContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    public EmptyContext() {
    }

    @Override
    public DispatchContext plus(DispatchContext context) {
        return context;
    }

    @Override
    public <E extends DispatchContext.Element> E get(DispatchContext.Key<E> key) {
        return null;
    }

    @Override
    public <R> R fold(R initialValue, TwoArgFunction<? super R, ? super DispatchContext.Element, ? extends R> operation) {
        return initialValue;
    }

    @Override
    public DispatchContext minusKey(DispatchContext.Key<?> key) {
        return this;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
