package app.di

import android.view.View
import dralalio.launcher.R
import kotlinx.coroutines.launch

/**
 * The "edit icons individually" screen (src/unbuilt IconSettingsItem, whose row builders are not in
 * the tree): the visible apps in alphabetical order under a title; tapping one lets the user pick
 * its icon (IconAssistantController.dispatchEvent: the item's icon sources, else the icon pack
 * picker). [tracker] is the fourth AppServices service, handed on unread (IconSettingsItem built
 * its rows with it).
 */
class ManualReplacementScreen(
    private val router: IconAssistantController,
    private val appRepository: IconAssistantSettings,
    analytics: AnalyticsLogger,
    payload: Screen.Payload,
    @Suppress("unused") private val tracker: Tracker,
) : AbstractDeferredSync(payload, HomeMode.CUSTOM_ICON_OVERVIEW) {

    init {
        analytics.logEvent("open_edit_icons_screen")
    }

    override suspend fun performSync(): SyncResult {
        val apps = appRepository.getVisibleItems(false).sortedWith(LauncherItem.alphaComparator)
        val builder = Sections(apps.size + 1)
        builder.items.add(CategoryItem(context, R.string.edit_icons_individually, 0, null, null))
        for (app in apps) {
            builder.add(IconChoiceRow(app))
        }
        return SyncResult(builder.items, builder.sections)
    }

    /** One app's row: its label and icon; a tap opens the icon choice for it. */
    private inner class IconChoiceRow(app: LauncherItem) :
        ListItemBase(0, app, IdGenerator.getBaseId(app), router) {
        override fun onBind(component: LauncherComponent, holder: TileViewHolder, view: View) {
            screenScope().launch { router.dispatchEvent(entry, screenManager) }
        }
    }
}
