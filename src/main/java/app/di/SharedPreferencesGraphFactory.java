package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.SharedPreferences;

/**
 * Builds the OnboardingManager (the binding first named RetryPolicy), not a preferences graph; eight dependencies including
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
        // The argument order is fixed by the OnboardingManager constructor; reordering these lookups
        // changes which value lands in which parameter. The parameters argument is never read.
        return new OnboardingManager((FeatureFlags2) scope.get(Reflection.getOrCreateKotlinClass(FeatureFlags2.class), null, null), (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (IconFetcher) scope.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null), (Dispatcher2) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null), (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (ComponentScope.FeatureFlags) scope.get(Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, null));
    }
}
