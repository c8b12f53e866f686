package app.di

import android.content.Context
import android.graphics.drawable.Drawable

/** The small dialog icon loader for an icon that is already at hand: answers [icon]. */
class IconSetup(private val icon: Drawable) : suspend (Context) -> Drawable? {
    override suspend fun invoke(context: Context): Drawable? = icon
}
