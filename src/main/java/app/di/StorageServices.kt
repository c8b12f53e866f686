package app.di

/**
 * The Koin-bound services a Sesame shortcut item is made with (StorageProvider builds it; AppCoordinator
 * takes it): the item dependencies, the Sesame bridge ([FileIndex]) and the shortcut icon loader, the
 * last three constructor arguments of the first-commit SesameShortcutItem (src/unbuilt), in order.
 * Nothing reads them yet.
 */
class StorageServices(
    @JvmField val dependencies: LauncherItem.Dependencies,
    @JvmField val launcher: FileIndex,
    @JvmField val iconLoader: IconLoader,
)
