/*
 * Creates a RenameOptions from six dependencies that are looked up by class in the Koin Scope
 * passed as receiver. A new object is built on each invoke call, and the shared INSTANCE holds no
 * state of its own.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import dralalio.launcher.savesystem.Database;

public final class DatabaseServiceFactory extends Lambda implements Function2 {
    public static final DatabaseServiceFactory INSTANCE = new DatabaseServiceFactory();

    public DatabaseServiceFactory() {
        // The arity of two matches Function2: the first argument is the Scope and the second is
        // the parameters holder.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$single = (Scope) receiver;
        // The arguments are resolved left to right and must keep the order of the RenameOptions
        // constructor. Because the parameters argument is ignored, a caller cannot supply any of
        // the six values directly.
        return new RenameOptions((CoroutineScope) $this$single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (CacheKeyMapper) $this$single.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Database) $this$single.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (Analytics) $this$single.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (BackupTasks) $this$single.get(Reflection.getOrCreateKotlinClass(BackupTasks.class), null, null), (Scheduler) $this$single.get(Reflection.getOrCreateKotlinClass(Scheduler.class), null, null));
    }
}
