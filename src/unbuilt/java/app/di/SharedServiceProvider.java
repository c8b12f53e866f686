/*
 * Shared default provider that forwards getService to a delegate built by ConstructorMarker.lazyOf
 * over a FactoryInitializer, and casts the result to SharedService.
 */
package app.di;

public final class SharedServiceProvider implements ServiceSource {
    public static final SharedServiceProvider DEFAULT = new SharedServiceProvider();
    public final ServiceSource delegate = ConstructorMarker.lazyOf(new FactoryInitializer(new ServiceFactory()));

    @Override
    public final SharedService getService() {
        return (SharedService) this.delegate.getService();
    }
}
