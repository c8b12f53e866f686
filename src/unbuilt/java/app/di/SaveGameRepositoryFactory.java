package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Builds the SaveGameRepository for a single-scoped binding; the parameter name marks it as
 * registered with single, so the container is expected to call this once and reuse the result.
 */
public final class SaveGameRepositoryFactory extends LambdaBase implements TwoArgFunction<InjectionScope, InjectionParameters, SaveGameRepository> {
    public static final SaveGameRepositoryFactory INSTANCE = new SaveGameRepositoryFactory();

    public SaveGameRepositoryFactory() {
        super(2);
    }

    @Override
    public final SaveGameRepository invoke(InjectionScope $this$single, InjectionParameters it) {
        // Arguments are resolved in constructor order; each get is by exact class with no
        // qualifier, so AppScope, CacheKeyMapper, Database and BackupTasks must each have one
        // unqualified binding.
        return new SaveGameRepository((AppScope) $this$single.get(ClassReferences.getOrCreateKotlinClass(AppScope.class), null, null), (CacheKeyMapper) $this$single.get(ClassReferences.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Database) $this$single.get(ClassReferences.getOrCreateKotlinClass(Database.class), null, null), (BackupTasks) $this$single.get(ClassReferences.getOrCreateKotlinClass(BackupTasks.class), null, null));
    }
}
