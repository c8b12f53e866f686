/*
 * Singleton Supplier whose get returns the current value held by ServiceRegistry's cached flag
 * holder.
 */
package app.di;

public final class ContextSupplier
implements Supplier {
    public static final ContextSupplier INSTANCE = new ContextSupplier();

    @Override
    public final Object get() {
        ServiceScope scope = ServiceLocator.current;
        return ServiceRegistry.flagCache.get().getValue();
    }
}
