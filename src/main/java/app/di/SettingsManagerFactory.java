package app.di;

import org.koin.java.KoinJavaComponent;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds AppCoordinator (the ItemFactory binding) from its scoped dependencies; creating it forces
 * every listed binding to resolve, so one missing definition makes the coordinator fail to start.
 * The first-commit lookups named 24 types, those of b/ShortcutManager (src/unbuilt); the ones
 * whose parts are not in the tree yet are not resolved.
 */
public final class SettingsManagerFactory extends Lambda implements Function2 {
    public static final SettingsManagerFactory INSTANCE = new SettingsManagerFactory();

    public SettingsManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        // Arguments follow the constructor's order; swapping two of the same type would compile
        // yet mis-wire silently. ConflictResolver, IconCache, CoroutineScope and SharedPreferences
        // are shared unqualified bindings also used by other factories here. Each get passes null
        // qualifier and null parameters, so the caller's params are never forwarded.
        return new AppCoordinator((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), KoinJavaComponent.inject(FeedRepository.class), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), KoinJavaComponent.inject(CacheKeyMapper.class), (PageDao) scope.get(Reflection.getOrCreateKotlinClass(PageDao.class), null, null), (ComponentTriple) scope.get(Reflection.getOrCreateKotlinClass(ComponentTriple.class), null, null), (LabelFormatter) scope.get(Reflection.getOrCreateKotlinClass(LabelFormatter.class), null, null));
    }
}
