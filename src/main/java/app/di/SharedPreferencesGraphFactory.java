package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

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
        Scope scope = (Scope) receiver;
        // The argument order is fixed by the RetryPolicy constructor; reordering these lookups
        // changes which value lands in which parameter. The parameters argument is never read.
        return new RetryPolicy((FeatureFlagSource) scope.get(Reflection.getOrCreateKotlinClass(FeatureFlagSource.class), null, null), (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (IconFetcher) scope.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null), (ScreenGestures) scope.get(Reflection.getOrCreateKotlinClass(ScreenGestures.class), null, null), (DialogHost) scope.get(Reflection.getOrCreateKotlinClass(DialogHost.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (ComponentScope.FeatureFlags) scope.get(Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, null));
    }
}
