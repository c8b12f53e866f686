/*
 * Exposes a shared INSTANCE whose get casts the value from a delegate supplier, made by
 * SupplierFactory over FlagsProvider and MeasurementFlags, to FlagValues.
 */
package app.di;

public final class LazyInstance implements InstanceSupplier {
    public static final LazyInstance INSTANCE = new LazyInstance();
    public final InstanceSupplier delegate = SupplierFactory.of(new FlagsProvider(new MeasurementFlags()));

    public LazyInstance() {
    }

    @Override public final FlagValues get() {
        return (FlagValues) this.delegate.get();
    }
}
