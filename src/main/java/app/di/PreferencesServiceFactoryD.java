package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless factory for a FontManager, shared through INSTANCE.
 */
public final class PreferencesServiceFactoryD extends Lambda implements Function2 {
    public static final PreferencesServiceFactoryD INSTANCE = new PreferencesServiceFactoryD();

    public PreferencesServiceFactoryD() {
        super(2);
    }

    // Builds a FontManager from dependencies resolved in the scope.
    @Override
    public Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        // The params are cast but unused; every argument comes from the scope.
        ParametersHolder definitionParams = (ParametersHolder) params;
        // This constructor takes nine dependencies, all resolved eagerly in constructor order.
        // They include CoroutineScope, IconFetcher and FeaturePreviewManager, which may
        // themselves trigger further definitions. A failure in any lookup stops the FontManager
        // from being built. Keep each cast matched to the parameter it fills, since several share
        // broad types such as Context.
        return new SettingsState(
                (CoroutineScope) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(CoroutineScope.class),
                        null, null
                ),
                (Context) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null, null
                ),
                (SharedPreferences) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(SharedPreferences.class),
                        null, null
                ),
                (ActivityHooks) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(ActivityHooks.class),
                        null, null
                ),
                (DialogHelper) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(DialogHelper.class),
                        null, null
                ),
                (IconFetcher) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(IconFetcher.class),
                        null, null
                ),
                (FeaturePreviewManager) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class),
                        null, null
                ),
                (FeedRepository) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(FeedRepository.class),
                        null, null
                ),
                (AnalyticsLogger) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(AnalyticsLogger.class),
                        null, null
                )
        );
    }
}
