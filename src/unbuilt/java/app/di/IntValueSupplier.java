/*
 * Supplier that reads the int value of the current feature flag on each get call and returns it
 * boxed as an Integer.
 */
package app.di;

public final class IntValueSupplier implements Supplier {
    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object get() {
        FlagValueCache flagValueCache = ServiceRegistry.flagCache;
        return (int) FeatureFlagsHolder.featureFlags.getFlag().getIntValue();
    }
}
