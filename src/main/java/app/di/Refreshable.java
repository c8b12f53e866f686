package app.di;

/**
 * A listener of the remote configuration (RemoteConfig.addListener): told to refresh when newer
 * values have been fetched (the first-commit RemoteConfigProvider's ConfigUpdateListener).
 */
public interface Refreshable {
    void refresh();
}
