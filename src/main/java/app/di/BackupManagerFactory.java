/*
 * Builds a ReinitializerFactory by resolving nine collaborators from the scope passed to invoke
 * and handing them to its constructor. The shared INSTANCE keeps no state, and the parameters
 * holder is ignored, so callers cannot pass values in at lookup time.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

public final class BackupManagerFactory extends Lambda<ReinitializerFactory> implements Function2<Scope, ParametersHolder, ReinitializerFactory> {
    public static final BackupManagerFactory INSTANCE = new BackupManagerFactory();

    public BackupManagerFactory() {
        // Arity 2 matches invoke's two arguments, the scope and the parameters holder.
        super(2);
    }

    @Override
    public final ReinitializerFactory invoke(Scope $this$single, ParametersHolder it) {
        // Java evaluates the arguments left to right, so the lookups run in this order, and the
        // first type without a binding throws before the constructor runs.
        return new ReinitializerFactory((CoroutineScope) $this$single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (SharedPreferences) $this$single.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Database) $this$single.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (LabelFormatter) $this$single.get(Reflection.getOrCreateKotlinClass(LabelFormatter.class), null, null), (BackupTasks) $this$single.get(Reflection.getOrCreateKotlinClass(BackupTasks.class), null, null), (AppConfig) $this$single.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (CacheKeyMapper) $this$single.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Analytics) $this$single.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (Scheduler) $this$single.get(Reflection.getOrCreateKotlinClass(Scheduler.class), null, null));
    }
}
