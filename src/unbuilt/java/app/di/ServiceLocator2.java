/*
 * Singleton built at class load: the constructor chains a ServiceFactory into a ServiceInitializer
 * wrapped by ConstructorMarker.lazy, and getValue forwards to that delegate.
 */
package app.di;

public final class ServiceLocator2 implements LazyValue {
    public static final ServiceLocator2 instance = new ServiceLocator2();
    public final LazyValue delegate;
    public ServiceLocator2() {
        ServiceFactory factory = new ServiceFactory();
        ServiceInitializer initializer = new ServiceInitializer(factory);
        delegate = ConstructorMarker.lazy(initializer);
    }
    @Override
    public final Object getValue() {
        return (ServiceValue) this.delegate.getValue();
    }

}
