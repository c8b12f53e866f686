/*
 * Builds LauncherItem.Dependencies for a Koin scope from seven bindings: context, history store,
 * bookmark store, database, icon shape manager, coroutine scope and app config, each resolved by
 * class with no qualifier and passed in constructor order.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

/**
 * Scope factory that builds {@link LauncherItem.Dependencies} from the storage related dependencies.
 */
public final class StorageServicesFactory extends Lambda implements Function2 {
    public static final StorageServicesFactory INSTANCE = new StorageServicesFactory();

    public StorageServicesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope $this$scoped = (Scope) $this$$v$this;
        ParametersHolder it = (ParametersHolder) p1;
        // Arguments are evaluated left to right, so resolution runs in this order and the first
        // missing binding throws before later ones are resolved. The holder is unused, so callers
        // cannot supply any of these values as parameters.
        return new LauncherItem.Dependencies((Context) $this$scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (HistoryStore) $this$scoped.get(Reflection.getOrCreateKotlinClass(HistoryStore.class), null, null), (BookmarkStore) $this$scoped.get(Reflection.getOrCreateKotlinClass(BookmarkStore.class), null, null), (Database) $this$scoped.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (IconShapeManager) $this$scoped.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null), (CoroutineScope) $this$scoped.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (AppConfig) $this$scoped.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null));
    }
}
