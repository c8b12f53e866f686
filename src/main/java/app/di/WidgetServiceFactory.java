/*
 * Creates a ShortcutEditCallbacks by fetching each collaborator from the scope handed to invoke
 * and passing them straight to its constructor. No state is kept between calls, and the
 * ParametersHolder is never consulted, so callers cannot supply values at lookup time.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.widget.WidgetManager;

/**
 * Single-scoped binding for ShortcutEditCallbacks; it pulls ten collaborators, so resolving it first also
 * forces creation of any of them not yet built.
 */
public final class WidgetServiceFactory extends Lambda<ShortcutEditCallbacks> implements Function2<Scope, ParametersHolder, ShortcutEditCallbacks> {
    /**
     * The object has no fields, so one shared instance can serve every registration that refers to
     * it.
     */
    public static final WidgetServiceFactory INSTANCE = new WidgetServiceFactory();

    public WidgetServiceFactory() {
        // 2 is the arity of invoke: the scope and the parameters.
        super(2);
    }

    @Override
    public final ShortcutEditCallbacks invoke(Scope $this$single, ParametersHolder it) {
        // Lookups run in argument order, from AppDrawerList.Dependencies to FileIndex. Each uses a
        // null qualifier and null parameters, and the first missing binding throws before the
        // constructor runs.
        return new ShortcutEditCallbacks((AppDrawerList.Dependencies) $this$single.get(Reflection.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, null), (LauncherComponent) $this$single.get(Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, null), (WidgetManager) $this$single.get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null), (ContextSettingsService) $this$single.get(Reflection.getOrCreateKotlinClass(ContextSettingsService.class), null, null), (ItemPolicy) $this$single.get(Reflection.getOrCreateKotlinClass(ItemPolicy.class), null, null), (WidgetManagerService) $this$single.get(Reflection.getOrCreateKotlinClass(WidgetManagerService.class), null, null), (CoroutineScope) $this$single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (SevenDependencyService) $this$single.get(Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, null), (BackupTasks) $this$single.get(Reflection.getOrCreateKotlinClass(BackupTasks.class), null, null), (FileIndex) $this$single.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null));
    }
}
