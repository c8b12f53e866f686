package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds AnalyticsPrefs from Context, SharedPreferences and DefaultLauncherChecker; super(2)
 * declares the two-argument Function2 arity.
 */
public final class PreferencesStoreFactory2 extends Lambda implements Function2 {
    public static final PreferencesStoreFactory2 INSTANCE = new PreferencesStoreFactory2();

    public PreferencesStoreFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) receiver;
        // Lookups run left to right, so Context resolves before SharedPreferences and
        // DefaultLauncherChecker.
        return new AnalyticsPrefs((Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null), (SharedPreferences) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedPreferences.class), null, null), (DefaultLauncherChecker) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(DefaultLauncherChecker.class), null, null));
    }
}
