package app.di

import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.UserHandle

/**
 * One app shortcut as the launcher-apps service reports it (Analytics' queries answer these;
 * ShortcutConverter turns one into a stored ShortcutEntity).
 */
interface DeepShortcut {

    /** The shortcut's id within its package. */
    fun id(): String

    /** The user (profile) the shortcut belongs to. */
    val user: UserHandle

    val packageName: String

    val shortLabel: String?

    val longLabel: CharSequence?

    /** The activity the shortcut belongs to, if any. */
    val component: ComponentName?

    val type: String?

    val isPinned: Boolean

    val isEnabled: Boolean

    val isDeclaredInManifest: Boolean

    val isDynamic: Boolean

    val isPinnedByApp: Boolean

    val shortcutType: Int

    /** The stored flag bits: 4 pinned, 8 disabled, 16 from the manifest, 2 dynamic, 32 pinned by the app. */
    val flags: Int
        get() = (if (isPinned) 4 else 0) or (if (isEnabled) 0 else 8) or (if (isDeclaredInManifest) 16 else 0) or
            (if (isDynamic) 2 else 0) or (if (isPinnedByApp) 32 else 0)

    val categories: Set<String>

    val intents: Array<Intent>

    val timestamp: Long

    fun loadIcon(density: Int): Drawable?
}
