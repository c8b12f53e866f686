package app.di;

import dralalio.launcher.widget.WidgetManager;

/**
 * Single-scoped binding for WidgetService; it pulls ten collaborators, so resolving it first also
 * forces creation of any of them not yet built.
 */
public final class WidgetServiceFactory extends LambdaBase implements TwoArgFunction<InjectionScope, InjectionParameters, WidgetService> {
    public static final WidgetServiceFactory INSTANCE = new WidgetServiceFactory();

    public WidgetServiceFactory() {
        super(2);
    }

    @Override
    public final WidgetService invoke(InjectionScope $this$single, InjectionParameters it) {
        // AppDrawerList.Dependencies and LauncherItem-style nested types are looked up by their
        // own class, not the outer one; qualifiers are always null here, so a second binding of
        // the same type would be ambiguous rather than selected.
        return new WidgetService((AppDrawerList.Dependencies) $this$single.get(ClassReferences.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, null), (LauncherComponent) $this$single.get(ClassReferences.getOrCreateKotlinClass(LauncherComponent.class), null, null), (WidgetManager) $this$single.get(ClassReferences.getOrCreateKotlinClass(WidgetManager.class), null, null), (ContextSettingsService) $this$single.get(ClassReferences.getOrCreateKotlinClass(ContextSettingsService.class), null, null), (WidgetPrefs) $this$single.get(ClassReferences.getOrCreateKotlinClass(WidgetPrefs.class), null, null), (WidgetManagerService) $this$single.get(ClassReferences.getOrCreateKotlinClass(WidgetManagerService.class), null, null), (AppScope) $this$single.get(ClassReferences.getOrCreateKotlinClass(AppScope.class), null, null), (ManagedProfileWatcher) $this$single.get(ClassReferences.getOrCreateKotlinClass(ManagedProfileWatcher.class), null, null), (BackupTasks) $this$single.get(ClassReferences.getOrCreateKotlinClass(BackupTasks.class), null, null), (FileIndex) $this$single.get(ClassReferences.getOrCreateKotlinClass(FileIndex.class), null, null));
    }
}
