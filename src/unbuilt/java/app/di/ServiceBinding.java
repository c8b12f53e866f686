package app.di;

/**
 * Holds a clock together with the app drawer list's dependencies.
 */
public final class ServiceBinding {
    public final Clock service;
    public final AppDrawerList.Dependencies connection;

    public ServiceBinding(Clock clock, AppDrawerList.Dependencies dependencies) {
        this.service = clock;
        this.connection = dependencies;
    }
}
