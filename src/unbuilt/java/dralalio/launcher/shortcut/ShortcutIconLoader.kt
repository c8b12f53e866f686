package dralalio.launcher.shortcut

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import app.di.IconBadger
import app.di.ShortcutInfoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a pinned shortcut's icon off the main thread and shows it with the user's badge applied.
 */
class ShortcutIconLoader(
    private val imageView: AppCompatImageView,
    private val activity: AddItemActivity,
    private val item: ShortcutInfoItem,
) {
    suspend fun load() {
        val drawable: Drawable? = withContext(Dispatchers.IO) {
            val userKey = activity.userHandleProvider.value.userHandleOf(item.user)
            // A null icon skips badging, and the view is then cleared with a null drawable.
            val icon = item.iconLoader.loadIcon(item.info, 0) ?: return@withContext null
            IconBadger.badgeIconWithDefaults(
                activity.iconCacheProvider.value.getOrCreateIconCache(),
                icon,
                userKey,
                false,
                4,
                null,
            )
        }
        // Runs after withContext returns, back on the caller's dispatcher, so that context must
        // allow view updates.
        imageView.setImageDrawable(drawable)
    }
}
