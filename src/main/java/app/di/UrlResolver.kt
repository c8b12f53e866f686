package app.di

/**
 * Opens the details dialog of a launcher item (the item's long-press target; its first-commit
 * implementation is DetailsDialogNavigator, which logs "details_dialog" and shows the dialog).
 */
interface UrlResolver : Navigator {
    /** Opens the details of [item]; [rotate] also lets the dialog animate in and be logged. */
    fun openDetails(item: LauncherItem, rotate: Boolean = false)

    /** Opens the details dialog of [route]'s item; [allowAnimation] also logs "details_dialog". */
    fun openScreen(route: SessionScope, allowAnimation: Boolean)

    /** The button's options open as the details dialog of its item. */
    override fun navigate(destination: FabSettingsDestination) = openScreen(destination, true)
}
