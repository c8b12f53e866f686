/*
 * Builds a BasePreferenceController.Payload for Koin from eight scope dependencies, including
 * ScreenNavigator, DialogHelper and AnalyticsLogger, which other definitions here also use or
 * produce.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsRepositoryDefinition extends Lambda implements Function2 {
    /**
     * A single shared instance works because invoke keeps no state.
     */
    public static final SettingsRepositoryDefinition INSTANCE = new SettingsRepositoryDefinition();

    public SettingsRepositoryDefinition() {
        // Arity 2 matches Koin's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope receiver$0 = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Lookups run left to right before the constructor and each takes the unqualified binding;
        // if any of the eight types is unbound, Koin throws and no Payload is built.
        return new BasePreferenceController.Payload((Context) receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) receiver$0.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (IconFetcher) receiver$0.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null), (FeaturePreviewManager) receiver$0.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (RemoteConfig) receiver$0.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (ScreenNavigator) receiver$0.get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null), (DialogHelper) receiver$0.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (AnalyticsLogger) receiver$0.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null));
    }
}
