/*
 * Shared singleton whose get returns the default resolved from the config that ConfigHolder holds
 * at call time.
 */
package app.di;

public final class DefaultValueSupplier implements Supplier {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object get() {
        FlagValueCache flagValueCache = ServiceRegistry.flagCache;
        return ConfigHolder.current.getConfig().resolveDefault();
    }
}
