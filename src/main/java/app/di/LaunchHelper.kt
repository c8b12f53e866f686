package app.di

/** Records an item opened from a row of the dock's list, after its launch call returned. */
object LaunchHelper {
    @JvmStatic
    fun launch(dock: DockLayout, item: LauncherItem, row: ListItem2?) {
        item.launchLogger.trackItemOpen(dock, item, row)
    }
}
