package app.di

import android.view.View
import dralalio.launcher.R
import org.koin.core.context.GlobalContext

/**
 * The options sheet DetailsDialogNavigator shows for a long-pressed item, titled with its label.
 * For an app it holds, in the first-commit AppOptionsSheetAdapter's order (addAppOptions): app
 * info (the system's app details screen, AppShortcut.applyToLayout), uninstall (AppShortcut.onDelete)
 * or the system-app note, change icon (IconAssistantController.dispatchEvent, the icon sources or the
 * icon-pack picker for the item), rename (the first-commit AppRenameController's dialog), hide from / show in the app list (the hidden-apps feed,
 * FeedRepository.preferenceStore), and add to favourites (the Favorites feed, then home, as its
 * FAVORITES_ADD does) or, for a favourite, edit favourites (home). A tapped option closes the sheet.
 * The launcher (LauncherComponent, registered in the root scope) is looked up when the sheet is built.
 */
class AppDetailsDialog(private val route: SessionScope) : (ListBuilder<Int>.Builder) -> Unit {
    override fun invoke(sheet: ListBuilder<Int>.Builder) {
        val item = route.item
        val launcher: LauncherComponent = GlobalContext.get().get()
        sheet.title = item.title
        if (item !is AppShortcut) return
        sheet.option(R.string.app_options_info, R.drawable.ic_info_24dp) { view ->
            item.applyToLayout(launcher.profileWatcher, AppUtils.getScreenRect(view), null)
        }
        if (item.isUserApp()) {
            sheet.option(R.string.app_options_uninstall, R.drawable.ic_delete_24dp) { item.onDelete(launcher) }
        } else {
            sheet.addMessage(R.string.app_options_system_app_explanation)
        }
        val icons: IconAssistantController = GlobalContext.get().get()
        sheet.option(R.string.change_app_icon, R.drawable.ic_edit_24dp, sheet.context.getString(R.string.change_app_icon, item.title)) {
            icons.launch { icons.dispatchEvent(item, launcher.listScreen) }
        }
        sheet.option(R.string.app_options_rename, R.drawable.ic_edit_24dp, sheet.context.getString(R.string.app_options_rename, item.title)) {
            val koin = GlobalContext.get()
            AppRenameController(item, koin.get(), koin.get(), koin.get(), koin.get(), launcher.scope, koin.get())
        }
        val hidden = launcher.clock.preferenceStore
        if (item in hidden.items) {
            sheet.option(R.string.app_options_blacklist_remove, R.drawable.ic_visibility_24dp) { hidden.removeItem(item) }
        } else {
            sheet.option(R.string.app_options_app_list_blacklist_add, R.drawable.ic_eye_crossed_24dp) { hidden.addItem(item) }
        }
        val favorites = launcher.clock.rootFeed
        if (item in favorites.items) {
            sheet.option(R.string.app_options_edit_favorites, R.drawable.ic_star) { launcher.listScreen.showHome() }
        } else {
            sheet.option(R.string.app_options_favorite, R.drawable.ic_star) {
                favorites.addItem(item)
                launcher.listScreen.showHome()
            }
        }
    }

    /** A tile [title] (shown as [text]) with icon [icon] whose tap runs [action] with the tapped view. */
    private fun ListBuilder<Int>.Builder.option(title: Int, icon: Int, text: CharSequence = context.getText(title), action: (View) -> Unit) {
        selection(4, title, text, null, createIconFactory(icon),
            { view: View, _: Boolean -> action(view) }, false, true)
    }
}
