/*
 * Supplies a value on each get call by resolving the object that DependencyHolder.INSTANCE
 * returns.
 */
package app.di;

public final class InstanceProvider implements ValueSupplier {
    public static final InstanceProvider INSTANCE = new InstanceProvider();

    @Override
    public final Object get() {
        FlagSet flags = FlagValueCache.INSTANCE;
        return DependencyHolder.INSTANCE.get().resolve();
    }
}
