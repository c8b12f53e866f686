package app.di

/**
 * The Koin-bound services a Sesame shortcut item is made with (StorageProvider builds it; b/ShortcutManager
 * takes it): the item dependencies, the Sesame bridge ([FileIndex]) and the shortcut icon loader, the
 * last three constructor arguments of [SesameShortcutItem], in order.
 */
class StorageServices(
    @JvmField val dependencies: LauncherItem.Dependencies,
    @JvmField val launcher: FileIndex,
    @JvmField val iconLoader: IconLoader,
)
