/*
 * Produces the ScrollConfig a Koin scope hands out, drawing on the same DockLayout,
 * SharedPreferences and ActivityHooks types that GestureConfig is built from, along with
 * GridConfig.
 */
package app.di;

import common.ScrollConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.SharedPreferences;

/**
 * Builds ScrollConfig from five scope lookups, one of them the GestureConfig that
 * PreferencesRepositoryFactory produces.
 */
public final class PreferencesServiceFactory2 extends Lambda<ScrollConfig> implements Function2<Scope, ParametersHolder, ScrollConfig> {
    public static final PreferencesServiceFactory2 INSTANCE = new PreferencesServiceFactory2();

    public PreferencesServiceFactory2() {
        // Arity 2 matches the Scope and ParametersHolder that invoke takes.
        super(2);
    }

    @Override
    public final ScrollConfig invoke(Scope scope2, ParametersHolder parametersHolder) {
        // GridConfig is resolved first and ActivityHooks last. The GestureConfig lookup between
        // them goes through Koin's registered definition for that type rather than through
        // anything held by this factory. Its ParametersHolder is never consulted.
        return new ScrollConfig((GridConfig) scope2.get(Reflection.getOrCreateKotlinClass(GridConfig.class), null, null), (DockLayout) scope2.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null), (SharedPreferences) scope2.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (GestureConfig) scope2.get(Reflection.getOrCreateKotlinClass(GestureConfig.class), null, null), (ActivityHooks) scope2.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null));
    }
}
