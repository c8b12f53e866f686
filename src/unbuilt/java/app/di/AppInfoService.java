/*
 * A single shared instance whose get forwards to a memoized wrapper around a cached provider built
 * over a new GateSource.
 */
package app.di;

public final class AppInfoService implements GateProvider {
    public static final AppInfoService INSTANCE = new AppInfoService();
    public final GateProvider delegate;

    public AppInfoService() {
        GateSource gateSource = new GateSource();
        CachedGateProvider cachedProvider = new CachedGateProvider(gateSource);
        this.delegate = ConstructorMarker.memoize(cachedProvider);
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
