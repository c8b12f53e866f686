package app.di

import android.graphics.Rect
import dralalio.launcher.R
import org.koin.core.context.GlobalContext

/**
 * The details dialog DetailsDialogNavigator shows for a long-pressed item: the item's label and
 * icon as title and, for an app, an app-info button (the system's app details screen, as
 * AppShortcut.applyToLayout opens it) and, for a user-installed app, an uninstall button
 * (AppShortcut.onDelete). The launcher (LauncherComponent, registered in the root scope) is looked
 * up when a button is pressed.
 */
class AppDetailsDialog(private val route: SessionScope) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        val item = route.item
        dialog.setTitle(item.description)
        dialog.loadIcon(false) { context -> item.loadIcon(context) }
        if (item is AppShortcut) {
            dialog.addButton(R.string.app_options_info) { view ->
                val bounds = IntArray(2).also(view::getLocationOnScreen)
                    .let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
                item.applyToLayout(launcher().profileWatcher, bounds, null)
            }
            if (item.isUserApp()) {
                dialog.setNegativeButton(R.string.app_options_uninstall) { item.onDelete(launcher()) }
            }
        }
    }

    private fun launcher(): LauncherComponent = GlobalContext.get().get()
}
