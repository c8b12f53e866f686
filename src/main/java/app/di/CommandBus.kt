package app.di

/**
 * Builds the notification rows of an app's pop-up (bound in Koin; the first-commit
 * RepositoryFactory builds it from these five lookups in this order): each row is an
 * [ActionItem] sharing these services.
 */
class CommandBus(
    @JvmField val dots: NotificationDotsController,
    @JvmField val userResolver: AppConfig,
    @JvmField val fonts: CoinFlipSettings,
    @JvmField val iconShapes: IconShapeManager,
    @JvmField val tracker: HistoryStore,
) {
    /** The row for [viewOffset] (a notification of [launcherFolderItem]) placed by [placementSpec]. */
    fun buildAction(
        viewOffset: NotificationItem,
        launcherFolderItem: LauncherItem,
        dataSource: PopupCache,
        placementSpec: PlacementSpec,
        forceUpdate: Boolean,
        useFallbackPosition: Boolean,
    ): ActionItem = ActionItem(
        viewOffset, launcherFolderItem, dataSource, placementSpec, forceUpdate, useFallbackPosition,
        dots, userResolver, fonts, iconShapes, tracker,
    )
}
