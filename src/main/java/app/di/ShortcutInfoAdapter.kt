package app.di

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Drawable
import android.os.UserHandle

/**
 * One deep shortcut as LauncherApps returned it (ShortcutCallback's queries wrap each
 * ShortcutInfo); the icon is loaded through the launcher-apps service.
 */
class ShortcutInfoAdapter(userManager: AppConfig,
                          private val launcherApps: Analytics,
                          private val info: ShortcutInfo) : DeepShortcut {

    override fun id(): String = info.id

    override val user: UserHandle = info.userHandle

    override val packageName: String = info.`package`

    override val shortLabel: String? = info.shortLabel?.toString()

    override val longLabel: CharSequence? = info.longLabel

    override val component: ComponentName? = info.activity

    /** The shortcut's id, as ShortcutConverter stores it. */
    override val type: String? = info.id

    override val isPinned: Boolean = info.isPinned

    override val isEnabled: Boolean = info.isEnabled

    override val isDeclaredInManifest: Boolean = info.isDeclaredInManifest

    override val isDynamic: Boolean = info.isDynamic

    /** Kept by the system for the app (cached shortcuts exist from Android 11). */
    override val isPinnedByApp: Boolean = AndroidVersions.isAtLeastR && info.isCached

    override val shortcutType: Int = info.rank

    override val categories: Set<String> = info.categories ?: emptySet()

    override val intents: Array<Intent> = info.intents ?: arrayOf()

    override val timestamp: Long = info.lastChangedTimestamp

    override fun loadIcon(density: Int): Drawable? = launcherApps.createShortcutIcon(info, density)
}
