package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds an IconPackResolver from twelve scope dependencies; adding a constructor parameter means
 * adding a matching lookup here in the same position.
 */
public final class FullGraphFactory extends Lambda implements Function2 {
    public static final FullGraphFactory INSTANCE = new FullGraphFactory();

    public FullGraphFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) receiver;
        // Context and SharedPreferences come first, then remote and local configuration, icon
        // sources, screen state, Analytics, ConflictResolver, ConfigStore and DialogHost. Every
        // lookup passes null for both extra arguments, and any unresolved type fails the whole
        // construction.
        return new IconPackResolver((Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null), (SharedPreferences) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedPreferences.class), null, null), (RemoteConfig) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(RemoteConfig.class), null, null), (ConfigSource) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ConfigSource.class), null, null), (ServiceDefinition) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ServiceDefinition.class), null, null), (IconFetcher) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(IconFetcher.class), null, null), (ScreenState) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ScreenState.class), null, null), (IconCache) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(IconCache.class), null, null), (Analytics) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Analytics.class), null, null), (ConflictResolver) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ConflictResolver.class), null, null), (ConfigStore) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ConfigStore.class), null, null), (DialogHost) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(DialogHost.class), null, null));
    }
}
