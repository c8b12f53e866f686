/*
 * Koin factory that resolves preferences, icon fetching, analytics, dependency, scheduler, weather
 * and calendar collaborators from the calling scope and hands them to a new AtAGlanceController on
 * every invoke.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.SharedPreferences;

/**
 * Builds the AtAGlanceController from seven scope-resolved dependencies; the constructor argument
 * order must match AtAGlanceController's parameter order, since several are looked up purely by
 * type.
 */
public final class PreferencesServiceFactory extends Lambda implements Function2 {
    /**
     * Stateless singleton that Koin can reuse for every resolution.
     */
    public static final PreferencesServiceFactory INSTANCE = new PreferencesServiceFactory();

    public PreferencesServiceFactory() {
        // Declares arity 2 for the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parameters = (ParametersHolder) parametersArg;
        // Each lookup passes no qualifier, so a second unnamed definition of any of these types in
        // the scope would be picked up here without notice. A missing definition makes Koin throw
        // before the controller is built.
        return new AtAGlanceController((SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (IconFetcher) scope.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null),
                (UsageAnalyticsManager) scope.get(Reflection.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, null),
                (AppDependencies) scope.get(Reflection.getOrCreateKotlinClass(AppDependencies.class), null, null),
                (SchedulerProvider) scope.get(Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, null),
                (WeatherDependencies) scope.get(Reflection.getOrCreateKotlinClass(WeatherDependencies.class), null, null),
                (CalendarEvents) scope.get(Reflection.getOrCreateKotlinClass(CalendarEvents.class), null, null));
    }
}
