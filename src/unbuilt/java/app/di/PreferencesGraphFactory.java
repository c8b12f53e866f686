package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds a SyncCoordinator from six scope dependencies; ConflictResolver is resolved first, ahead
 * of Context.
 */
public final class PreferencesGraphFactory extends Lambda implements Function2 {
    public static final PreferencesGraphFactory INSTANCE = new PreferencesGraphFactory();

    public PreferencesGraphFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) receiver;
        // Each dependency is cast from the untyped scope result, so the classes requested here
        // must match the constructor's parameter types exactly.
        return new SyncCoordinator((ConflictResolver) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ConflictResolver.class), null, null), (Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null), (SharedPreferences) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedPreferences.class), null, null), (RemoteConfig) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(RemoteConfig.class), null, null), (DefaultLauncherChecker) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(DefaultLauncherChecker.class), null, null), (Analytics) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Analytics.class), null, null));
    }
}
