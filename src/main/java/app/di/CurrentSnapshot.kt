package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * What the at-a-glance row shows of the weather now: the formatted temperature and the condition
 * icon, valid until [expiresAt] (epoch millis).
 */
data class CurrentSnapshot(
    @JvmField val expiresAt: Long,
    @JvmField val temperature: String,
    @JvmField @DrawableRes val icon: Int,
) {
    fun loadIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, icon)
}
