package app.di

import android.content.Context
import android.graphics.Color

/**
 * A round icon whose colour is picked from [hash], so one key (the usage id's model) always shows
 * in the same colour (the icon of the "usageid" debug dialog).
 */
class ViewKey(context: Context, hash: Int) : BackgroundShapeDrawable(context, colorOf(hash)) {
    private companion object {
        fun colorOf(hash: Int): Int = Color.HSVToColor(floatArrayOf(((hash % 360) + 360) % 360f, 0.6f, 0.9f))
    }
}
