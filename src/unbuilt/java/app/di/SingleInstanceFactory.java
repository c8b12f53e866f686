/*
 * Keeps at most one instance per factory: getOrCreate builds it once under the factory lock and
 * returns the cached value after that. Release and reset pass the cached value to the definition's
 * onRelease callback and then clear it.
 */
package app.di;

import org.koin.core.error.InstanceCreationException;

public final class SingleInstanceFactory<T> extends InstanceFactory<T> {
    public T value;

    public SingleInstanceFactory(InstanceDefinition<T> definition) {
        super(definition);
    }

    @Override
    public void reset() {
        release(null);
    }

    @Override
    public T getInstance(InstanceContext context) throws InstanceCreationException {
        // A cached value skips creation, so the parent factory is asked only when nothing is
        // cached.
        if (value != null) {
            return value;
        } else {
            return super.getInstance(context);
        }
    }

    @Override
    public void release(Scope2 scope) {
        Function1 onRelease = definition.options.onRelease;
        if (onRelease != null) {
            // The callback runs even when no value is cached, and then receives null.
            onRelease.invoke(value);
        }
        value = null;
    }

    @Override
    public T getOrCreate(InstanceContext context) throws InstanceCreationException {
        synchronized (this) {
            boolean hasInstance = this.value != null;
            if (!hasInstance) {
                this.value = getInstance(context);
            }
        }
        // Read outside the lock; a null result throws IllegalStateException.
        T result = this.value;
        if (result == null)
            throw new IllegalStateException("Single instance created couldn't return value".toString());
        return result;
    }
}
