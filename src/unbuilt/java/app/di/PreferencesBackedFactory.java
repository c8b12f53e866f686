package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds a SystemStateTracker from Context, SharedPreferences, AppCoroutineScope and
 * CacheProvider, all resolved from the receiver scope.
 */
public final class PreferencesBackedFactory extends Lambda implements Function2 {
    public static final PreferencesBackedFactory INSTANCE = new PreferencesBackedFactory();

    public PreferencesBackedFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) receiver;
        // Each cast assumes the scope returns an instance of the requested class; a mismatch
        // throws ClassCastException here rather than inside the tracker.
        return new SystemStateTracker((Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null), (SharedPreferences) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedPreferences.class), null, null), (AppCoroutineScope) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(AppCoroutineScope.class), null, null), (CacheProvider) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(CacheProvider.class), null, null));
    }
}
