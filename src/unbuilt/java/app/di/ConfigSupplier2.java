/*
 * Singleton Supplier whose get returns the value held by the object that FlagSource.INSTANCE
 * supplies.
 */
package app.di;

public final class ConfigSupplier2 implements Supplier {
    public static final ConfigSupplier2 INSTANCE = new ConfigSupplier2();

    @Override
    public final Object get() {
        FlagValueCache flagValueCache = ServiceRegistry.flagValueCache;
        return FlagSource.INSTANCE.get().getValue();
    }
}
