/*
 * A stateless supplier whose get returns the flag cache of the default ServiceRegistry's service
 * on each call.
 */
package app.di;

public final class SingletonProvider implements Supplier {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    @Override
    public final Object get() {
        FlagCacheCompanion companion = FlagCacheHolder.Companion;
        return ServiceRegistry.DEFAULT.getService().getFlagCache();
    }
}
