package app.di;

import android.content.SharedPreferences;

/**
 * Builds a RetryPolicy, not a preferences graph; eight dependencies including
 * ComponentScope.FeatureFlags are pulled from the scope.
 */
public final class SharedPreferencesGraphFactory extends Lambda implements Function2 {
    public static final SharedPreferencesGraphFactory INSTANCE = new SharedPreferencesGraphFactory();

    public SharedPreferencesGraphFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) receiver;
        // The argument order is fixed by the RetryPolicy constructor; reordering these lookups
        // changes which value lands in which parameter. The parameters argument is never read.
        return new RetryPolicy((FeatureFlagSource) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(FeatureFlagSource.class), null, null), (RemoteConfig) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(RemoteConfig.class), null, null), (SharedPreferences) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedPreferences.class), null, null), (IconFetcher) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(IconFetcher.class), null, null), (ScreenGestures) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ScreenGestures.class), null, null), (DialogHost) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(DialogHost.class), null, null), (Analytics) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Analytics.class), null, null), (ComponentScope.FeatureFlags) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ComponentScope.FeatureFlags.class), null, null));
    }
}
