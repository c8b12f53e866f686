/*
 * On each get, returns the config of whatever ServiceLocator.holder currently holds, through one
 * shared instance.
 */
package app.di;

public final class ConfigSupplier implements ValueSupplier {

    public static final ConfigSupplier instance = new ConfigSupplier();

    @Override
    public final Object get() {
        return ServiceLocator.holder.get().getConfig();
    }
}
