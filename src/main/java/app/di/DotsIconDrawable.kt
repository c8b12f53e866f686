package app.di

import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import androidx.core.content.ContextCompat
import dralalio.launcher.R

/**
 * The built-in "~dots~" icon pack (IconShapeManager answers that pack id with it): every app icon is
 * a plain filled circle, grey unless an item gives it a colour ([setColor], AppShortcutItem).
 */
open class DotsIconDrawable(@JvmField val context: Context) : IconProvider {

    /** A dot of [color], the size of a launcher icon. */
    fun setColor(color: Int): Drawable {
        val size = context.resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
        return ShapeDrawable(OvalShape()).apply {
            paint.color = color
            intrinsicWidth = size
            intrinsicHeight = size
        }
    }

    override fun applyIconMask(context: Context, drawable: Drawable, obj: Any?, i: Int): Drawable = drawable

    override fun badgeIcon(context: Context, shortcutEntity: ShortcutEntity, drawable: Drawable, i: Int): Drawable = drawable

    override fun hasPendingUpdate(): Boolean = false

    override fun isAvailable(): Boolean = true

    override fun loadIcon(context: Context, launcherActivityInfo: LauncherActivityInfo, i: Int, i2: Int): Drawable =
        setColor(ContextCompat.getColor(context, R.color.grey_600))

    override fun shouldShowApp(launcherItem: LauncherItem): Boolean = true
}
