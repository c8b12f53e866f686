package app.di

import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope

/**
 * The services the edit screen of an app ([EditShortcutItem]) takes after its per-item arguments,
 * held together so [PopupWidgetPresenter] gets them in one lookup (the first-commit
 * WidgetServiceFactory builds this holder from ten Koin lookups in the same order).
 */
class ShortcutEditCallbacks(
    @JvmField val dependencies: AppDrawerList.Dependencies,
    @JvmField val launcherComponent: LauncherComponent,
    @JvmField val widgetManager: WidgetManager,
    @JvmField val contextSettingsService: ContextSettingsService,
    @JvmField val itemPolicy: ItemPolicy,
    @JvmField val widgetService: WidgetManagerService,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val dependencyService2: SevenDependencyService,
    @JvmField val backupTasks: BackupTasks,
    @JvmField val fileIndex: FileIndex,
)
