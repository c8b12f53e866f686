package app.di;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

/**
 * Builds a BackupRepository; it needs the same scope, database and preferences as
 * PreferencesStore, plus CacheKeyMapper and Clock.
 */
public final class PreferencesAndDatabaseFactory extends LambdaBase implements TwoArgFunction {
    public static final PreferencesAndDatabaseFactory INSTANCE = new PreferencesAndDatabaseFactory();

    public PreferencesAndDatabaseFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope2 scope = (Scope2)param1;
        InjectionParameters parameters = (InjectionParameters)param2;
        // Arguments follow constructor order; reordering the lookups without changing the
        // constructor would break the casts at runtime.
        return new BackupRepository((ApplicationScope)scope.get(KotlinClasses.kotlinClassOf(ApplicationScope.class), null, null), (CacheKeyMapper)scope.get(KotlinClasses.kotlinClassOf(CacheKeyMapper.class), null, null), (Database)scope.get(KotlinClasses.kotlinClassOf(Database.class), null, null), (SharedPreferences)scope.get(KotlinClasses.kotlinClassOf(SharedPreferences.class), null, null), (Clock)scope.get(KotlinClasses.kotlinClassOf(Clock.class), null, null));
    }
}
