/*
 * Provider that builds a new ContextService on each get from an application context and the values
 * of two other providers.
 */
package app.di;

public final class ServiceProviderFactory implements InstanceProvider {
    public final InstanceProvider configProvider;
    public final InstanceProvider contextProvider;
    public final InstanceProvider dependencyProvider;

    public ServiceProviderFactory(InstanceProvider contextProvider, InstanceProvider dependencyProvider, InstanceProvider configProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // contextProvider must be an ApplicationContextProvider, or the cast throws
        // ClassCastException.
        return new ContextService(((ApplicationContextProvider) this.contextProvider).getContext(), (ServiceDependency) this.dependencyProvider.get(), (ServiceConfig) this.configProvider.get());
    }
}
