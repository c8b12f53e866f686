/*
 * Koin definition lambda that builds a SurveyPromptController from five scope lookups, in this
 * order: app component, usage analytics, prompt dispatcher, shared preferences and remote config.
 * Each lookup asks for the unqualified binding, so all five types must be registered where this is
 * resolved.
 */
package app.di;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the SurveyPromptController.
 */
public final class SurveyPromptFactory extends Lambda implements Function2 {
    public static final SurveyPromptFactory INSTANCE = new SurveyPromptFactory();

    public SurveyPromptFactory() {
        // Arity 2 matches the (scope, parameters) call Koin makes to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // If any type has no definition, Koin's scope.get throws, and no controller is built.
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new SurveyPromptController((AppComponent) scope.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null), (UsageAnalyticsManager) scope.get(Reflection.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, null), (Dispatcher2) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null));
    }
}
