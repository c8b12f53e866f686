package app.di;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

/**
 * Single binding for BackupManager; shares Database, CacheKeyMapper, BackupTasks and AppScope with
 * SaveGameRepository, so both see the same instances when those are also single.
 */
public final class BackupManagerFactory extends LambdaBase implements TwoArgFunction<InjectionScope, InjectionParameters, BackupManager> {
    public static final BackupManagerFactory INSTANCE = new BackupManagerFactory();

    public BackupManagerFactory() {
        super(2);
    }

    @Override
    public final BackupManager invoke(InjectionScope $this$single, InjectionParameters it) {
        // Nine lookups in constructor order; all use null qualifier and parameters, so each type
        // needs exactly one unqualified binding or this throws when first resolved.
        return new BackupManager((AppScope) $this$single.get(ClassReferences.getOrCreateKotlinClass(AppScope.class), null, null), (SharedPreferences) $this$single.get(ClassReferences.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Database) $this$single.get(ClassReferences.getOrCreateKotlinClass(Database.class), null, null), (LabelFormatter) $this$single.get(ClassReferences.getOrCreateKotlinClass(LabelFormatter.class), null, null), (BackupTasks) $this$single.get(ClassReferences.getOrCreateKotlinClass(BackupTasks.class), null, null), (UserResolver) $this$single.get(ClassReferences.getOrCreateKotlinClass(UserResolver.class), null, null), (CacheKeyMapper) $this$single.get(ClassReferences.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Analytics) $this$single.get(ClassReferences.getOrCreateKotlinClass(Analytics.class), null, null), (Scheduler) $this$single.get(ClassReferences.getOrCreateKotlinClass(Scheduler.class), null, null));
    }
}
