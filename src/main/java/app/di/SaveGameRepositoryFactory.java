package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

/**
 * Builds the BackupContext for a single-scoped binding; the parameter name marks it as
 * registered with single, so the container is expected to call this once and reuse the result.
 */
public final class SaveGameRepositoryFactory extends Lambda<BackupContext> implements Function2<Scope, ParametersHolder, BackupContext> {
    public static final SaveGameRepositoryFactory INSTANCE = new SaveGameRepositoryFactory();

    public SaveGameRepositoryFactory() {
        super(2);
    }

    @Override
    public final BackupContext invoke(Scope $this$single, ParametersHolder it) {
        // Arguments are resolved in constructor order; each get is by exact class with no
        // qualifier, so AppScope, CacheKeyMapper, Database and BackupTasks must each have one
        // unqualified binding.
        return new BackupContext((CoroutineScope) $this$single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (CacheKeyMapper) $this$single.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Database) $this$single.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (BackupTasks) $this$single.get(Reflection.getOrCreateKotlinClass(BackupTasks.class), null, null));
    }
}
