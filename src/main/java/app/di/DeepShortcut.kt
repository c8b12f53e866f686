package app.di

import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.UserHandle

/**
 * One app shortcut as the launcher-apps service reports it (Analytics' queries answer these;
 * ShortcutConverter turns one into a stored ShortcutEntity). The first-commit ShortcutInfoItem
 * implements it under ShortcutInfo's own member names; the names the other files read it by
 * follow below them.
 */
interface DeepShortcut {

    val id: String

    val `package`: String

    val shortLabel: CharSequence?

    val longLabel: CharSequence?

    val disabledMessage: CharSequence?

    val categories: Set<String>

    val isDynamic: Boolean

    val isEnabled: Boolean

    val isPinned: Boolean

    val rank: Int

    val isDeclaredInManifest: Boolean

    /** The activity the shortcut belongs to, if any. */
    val activity: ComponentName?

    val lastChangedTimestamp: Long

    fun getIcon(density: Int): Drawable?

    val key: String

    val intents: Array<Intent>

    val isLegacy: Boolean

    /** The user (profile) the shortcut belongs to, and its serial number. */
    val user: UserHandle

    val userSerial: Long

    // The names ShortcutConverter, ShortcutUpdater and the sync read.

    /** The shortcut's id within its package. */
    fun id(): String = id

    val packageName: String
        get() = `package`

    val component: ComponentName?
        get() = activity

    /** The shortcut's id, as ShortcutConverter stores it. */
    val type: String?
        get() = id

    val isPinnedByApp: Boolean
        get() = isLegacy

    val shortcutType: Int
        get() = rank

    /** The stored flag bits, as ShortcutConverter stores them: 2 pinned, 8 disabled, 16 from the manifest, 4 dynamic, 32 legacy. */
    val flags: Int
        get() = (if (isDynamic) 4 else 0) or (if (isEnabled) 0 else 8) or (if (isDeclaredInManifest) 16 else 0) or
            (if (isPinned) 2 else 0) or (if (isPinnedByApp) 32 else 0)

    val timestamp: Long
        get() = lastChangedTimestamp

    fun loadIcon(density: Int): Drawable? = getIcon(density)

    object Helper {
        /** The shortcut's key: its package, id and user. */
        @JvmStatic
        fun buildKey(shortcut: DeepShortcut): String = "${shortcut.`package`}/${shortcut.id}/${shortcut.userSerial}"
    }
}
