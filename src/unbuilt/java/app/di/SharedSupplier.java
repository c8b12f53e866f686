/*
 * Singleton provider whose get returns its delegate's value as a ResolvedValue; the delegate is
 * ConstructorMarker.memoize applied to a wrapped ValueFactory.
 */
package app.di;

public final class SharedSupplier implements ValueProvider {
    public static final SharedSupplier INSTANCE = new SharedSupplier();
    public final ValueProvider delegate =
            ConstructorMarker.memoize(new FactoryWrapper(new ValueFactory()));

    @Override
    public final ResolvedValue get() {
        return (ResolvedValue) delegate.get();
    }
}
