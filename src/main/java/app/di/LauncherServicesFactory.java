/*
 * Koin definition that builds an IconAssistantController from sixteen collaborators, each pulled
 * out of the calling scope by its Kotlin class and passed positionally to the constructor. Every
 * lookup uses no qualifier and no parameters, so each type needs an unnamed definition reachable
 * from this scope. If any one is missing, Koin throws before the controller exists. The argument
 * order must follow the controller's constructor, because the lookups are typed only by the casts.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

public final class LauncherServicesFactory extends Lambda implements Function2 {
    /**
     * One shared instance is enough because invoke keeps no state between calls.
     */
    public static final LauncherServicesFactory INSTANCE = new LauncherServicesFactory();

    public LauncherServicesFactory() {
        // Arity 2 matches the scope and parameters arguments Koin hands to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parameters = (ParametersHolder) parametersArg;
        // Arguments are evaluated left to right, so the dependencies are resolved and created in
        // this order. Each untyped result is cast, so a definition bound to an unexpected type
        // fails here with a ClassCastException.
        return new IconAssistantController((IconPackViewModel) scope.get(Reflection.getOrCreateKotlinClass(IconPackViewModel.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null),
                (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null),
                (IconFetcher) scope.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null),
                (FeaturePreviewManager) scope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null),
                (CacheKeyMapper) scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null),
                (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
                (ComponentBundle) scope.get(Reflection.getOrCreateKotlinClass(ComponentBundle.class), null, null),
                (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (IconAssistantSettings) scope.get(Reflection.getOrCreateKotlinClass(IconAssistantSettings.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (AppServices) scope.get(Reflection.getOrCreateKotlinClass(AppServices.class), null, null),
                (Delayable) scope.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null),
                (OnboardingManager) scope.get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null));
    }
}
