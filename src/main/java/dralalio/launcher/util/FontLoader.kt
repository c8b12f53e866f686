package dralalio.launcher.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Loads a bundled font resource (SettingsState's font sets); a font that cannot be loaded throws NotFoundException. */
object FontLoader {
    fun load(context: Context, @FontRes id: Int): Typeface =
        ResourcesCompat.getFont(context, id) ?: throw Resources.NotFoundException("Font resource ID #0x" + Integer.toHexString(id))
}
