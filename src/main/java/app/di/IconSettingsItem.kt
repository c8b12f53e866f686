/*
 * Builds the list for the custom-icon overview screen: each sync shows visible apps without a
 * customized entry under a header, then appends either the customized apps or a single toggle
 * entry. The includeHiddenApps flag, flipped through the toggle's click handler, picks which tail
 * performSync produces, and construction logs one analytics event.
 */
package app.di

import android.graphics.drawable.Drawable
import dralalio.launcher.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import app.di.AbstractDeferredSync as SearchSection
import app.di.AnalyticsLogger as Analytics
import app.di.Screen.Payload as EntityDao
import app.di.SimpleMenuItem as CategoryHeader
import app.di.Tracker as ItemFactory

class IconSettingsItem(
        val router: IconAssistantController,
        val appRepository: IconAssistantSettings,
        analytics: Analytics,
        entityDao: EntityDao,
        itemFactory: ItemFactory
) : SearchSection(entityDao, HomeMode.CUSTOM_ICON_OVERVIEW) {

    var doneIcon: Drawable? = TintableDrawable(context, R.drawable.ic_done_24dp)

    val blacklistCategory = CategoryHeader(ContextCompat.getDrawable(context, R.drawable.ic_eye_crossed_24dp),
            context.getString(R.string.category_blacklist))
    /**
     * The click handler ignores its four arguments and launches toggleHiddenApps in isMovable.
     */
    val hideAppsItem = itemFactory.create(R.string.hide_apps_select,
            iconRes = R.drawable.ic_eye_crossed_24dp,
            onClick = { item, view, listItem, extras -> isMovable.launch { this@IconSettingsItem.toggleHiddenApps() } },
            categoryHeader = CategoryHeader(ContextCompat.getDrawable(context, R.drawable.ic_add_24dp),
                    context.getString(R.string.pref_advanced)),
            isSelected = false)
    /**
     * Read by performSync; false keeps customized apps out of the list and shows hideAppsItem in
     * their place.
     */
    var includeHiddenApps: Boolean = false

    override fun getIcon(): Drawable? = doneIcon

    override suspend fun performSync(): SyncResult {
        val customIconPacks = appRepository.loadCustomizedItems().toSet()

        val appList = appRepository.getVisibleItems(false)
                .sortedWith(LauncherItem.alphaComparator)

        // Subtracting the set removes every visible app equal to a customized one while keeping
        // the alphabetical order. Example: visible [A, B, C] with customized {B} gives [A, C].
        val filteredAppList = appList
                .minus(customIconPacks)

        val categoryItem = CategoryItem(context,
                R.string.edit_icons_individually,
                R.string.icon_pack_unsupported_apps_text)

        val builder = Sections(16)
        builder.items.add(categoryItem)
        for (item in filteredAppList) {
            builder.add(ShortcutItemBinding(item, isMovable, router))
        }

        if (includeHiddenApps) {
            // filteredAppList is a subset of appList, so this yields the visible apps that have a
            // customized entry, appended after the rest. Example: [A, B, C] minus [A, C] is [B].
            val hiddenApps = appList.minus(filteredAppList.toSet())
            for (item in hiddenApps) {
                builder.add(ShortcutItemBinding(item, isMovable, router))
            }
        } else if (filteredAppList.size < appList.size) {
            builder.add(hideAppsItem)
        }
        return SyncResult(builder.items, builder.sections)
    }

    override fun onFabClick(button: FloatingActionButton) {
        onButtonClicked()
    }

    init {
        analytics.logEvent("open_edit_icons_screen")
    }
}
