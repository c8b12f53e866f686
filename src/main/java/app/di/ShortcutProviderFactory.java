/*
 * Koin calls invoke with the resolving scope and the definition's parameters; the parameters are
 * never read, so every ShortcutProvider is built only from bindings already in the scope.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

/**
 * Builds a ShortcutProvider from seven scope lookups in its constructor order.
 */
public final class ShortcutProviderFactory extends Lambda<ShortcutProvider> implements Function2<Scope, ParametersHolder, ShortcutProvider> {
    /**
     * One shared instance serves as the definition; invoke keeps no state between calls.
     */
    public static final ShortcutProviderFactory INSTANCE = new ShortcutProviderFactory();

    public ShortcutProviderFactory() {
        // Arity 2 matches Function2: the scope and the parameters holder.
        super(2);
    }

    @Override
    public final ShortcutProvider invoke(Scope scope, ParametersHolder parametersHolder) {
        // Each lookup passes a null qualifier and null parameters, so it takes the default binding
        // for that class; a missing binding makes scope.get throw before any provider exists.
        return new ShortcutProvider((Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (CacheKeyMapper) scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (UserResolver) scope.get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null), (BackupTasks) scope.get(Reflection.getOrCreateKotlinClass(BackupTasks.class), null, null), (Scheduler) scope.get(Reflection.getOrCreateKotlinClass(Scheduler.class), null, null));
    }
}
