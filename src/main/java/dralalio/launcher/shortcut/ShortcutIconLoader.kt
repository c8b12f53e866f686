/*
 * Loads a shortcut's icon on the IO dispatcher, badges it for the shortcut's user through the
 * activity's icon cache, and shows the result, or null when no icon loads, in the image view.
 */
package dralalio.launcher.shortcut

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import android.content.pm.ShortcutInfo
import app.di.Analytics
import app.di.AppConfig
import app.di.IconProvider2.IconProviderKt as IconBadger
import app.di.ShortcutInfoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShortcutIconLoader(
    private val imageView: AppCompatImageView,
    private val activity: AddItemActivity,
    private val item: ShortcutInfoItem,
) {
    suspend fun load() {
        val drawable: Drawable? = withContext(Dispatchers.IO) {
            val userKey = activity.userHandleProvider.value.userHandleOf(item.userSerial)
            // A null icon returns null from the IO block, so the image view is cleared rather than
            // keeping an older drawable.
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
        // Runs after withContext returns, on the caller's dispatcher rather than on IO.
        imageView.setImageDrawable(drawable)
    }
}

// Joins of the names above onto the tree's classes.

private fun AppConfig.userHandleOf(serial: Long) = getUserForSerialNumber(serial)

private fun Analytics.loadIcon(info: ShortcutInfo, density: Int) = createShortcutIcon(info, density)
