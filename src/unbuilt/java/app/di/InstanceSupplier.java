/*
 * A provider that returns a new WallClock on every get call, shared through
 * SupplierHolder.INSTANCE.
 */
package app.di;

public final class InstanceSupplier implements Provider2 {

    public static final class SupplierHolder {
        public static final InstanceSupplier INSTANCE = new InstanceSupplier();
    }

    @Override
    public Object get() {
        return new WallClock();
    }
}
