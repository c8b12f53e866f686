/*
 * Resolves the shortcut's target activity and loads its icon bytes on Dispatchers.IO. It decodes
 * those bytes into an IconPreview, stores it in previewDrawable, and then calls updatePreview back
 * on the caller's dispatcher.
 */
package app.di

import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PreviewHolder.`LoadIconCoroutine`(appShortcut: AppShortcut) {
    previewDrawable = withContext(Dispatchers.IO) {
        styleProvider.resolveActivity(appShortcut.packageTarget)?.let { info ->
            themePreferences.iconCache.loadIcon(
                activity = info,
                dimension = themePreferences.iconSize,
                compressFormat = null,
                false
            )?.bytes?.let {
                IconPreview(
                    bitmap = try {
                        // A null decode result or an IllegalArgumentException makes the inner let
                        // return null, so no IconPreview is built and previewDrawable becomes
                        // null.
                        BitmapFactory.decodeByteArray(it, 0, it.size, null)
                    } catch (_: IllegalArgumentException) {
                        null
                    } ?: return@let null
                )
            }
        }
    }
    updatePreview()
}
