/*
 * Holds a FeedRepository and AppDrawerList dependencies together as one pair of final fields.
 */
package app.di;

public final class ServiceBinding {
    public final FeedRepository service;
    public final AppDrawerList.Dependencies connection;

    public ServiceBinding(FeedRepository clock, AppDrawerList.Dependencies dependencies) {
        this.service = clock;
        this.connection = dependencies;
    }
}
