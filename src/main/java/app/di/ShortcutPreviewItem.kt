package app.di

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * A deep shortcut as the launcher-apps service lists it now (b/ShortcutManager's previews of an
 * app's shortcuts): its icon is the one the service draws, not a stored one.
 */
class ShortcutPreviewItem(
    row: ShortcutEntity,
    dependencies: LauncherItem.Dependencies,
    service: ContextService,
    private val launcherApps: Analytics,
) : ShortcutItem(row.toSummary(), dependencies, service) {

    override fun createDrawable(context: Context): Drawable? {
        val id = shortcutId ?: return null
        return launcherApps.getShortcutInfo(itemInfo.packageName, itemInfo.user, id)?.loadIcon(iconManager.maxIconSizeBucket)
    }
}
