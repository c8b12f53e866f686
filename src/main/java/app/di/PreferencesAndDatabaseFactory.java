/*
 * Koin factory that builds a MostUsedAppsTask from five unqualified scope lookups, CoroutineScope,
 * CacheKeyMapper, Database, SharedPreferences and FeedRepository, passed in that constructor
 * order. The ParametersHolder is cast but unused.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

/**
 * Builds the MostUsedAppsTask; it needs the same scope, database and preferences as
 * PreferencesStore, plus CacheKeyMapper and Clock.
 */
public final class PreferencesAndDatabaseFactory extends Lambda implements Function2 {
    /**
     * Holds no state, so one shared instance can serve as the definition's creation function.
     */
    public static final PreferencesAndDatabaseFactory INSTANCE = new PreferencesAndDatabaseFactory();

    public PreferencesAndDatabaseFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope scope = (Scope)param1;
        ParametersHolder parameters = (ParametersHolder)param2;
        // SharedPreferences and Database are resolved by type alone, so each needs an unqualified
        // binding visible from this scope, or the lookup fails and no task is created.
        return new MostUsedAppsTask((CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (CacheKeyMapper)scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Database)scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (FeedRepository)scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null));
    }
}
