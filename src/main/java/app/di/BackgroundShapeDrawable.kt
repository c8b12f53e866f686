/*
 * Draws a circle sized to the shorter side of its bounds. onBoundsChange rebuilds the center and
 * path, and draw only paints that path, so nothing shows before bounds are set. Alpha and color
 * filter go to the one paint that subclasses share.
 */
package app.di

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A filled round shape of [color] filling the bounds (the coin behind CoinDrawable's text).
 * Subclasses draw [path] with [shapePaint] and place their content around [centerX]/[centerY].
 */
abstract class BackgroundShapeDrawable(context: Context, color: Int) : Drawable() {
    @JvmField val path = Path()
    @JvmField val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    @JvmField var centerX = 0f
    @JvmField var centerY = 0f

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        centerX = bounds.exactCenterX()
        centerY = bounds.exactCenterY()
        // Without the reset, each bounds change would add another circle to the path.
        path.reset()
        // For bounds 0,0 to 100,60, the circle centers at 50,30 with radius 30, touching only top
        // and bottom.
        path.addCircle(centerX, centerY, minOf(bounds.width(), bounds.height()) / 2f, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, shapePaint)
    }

    override fun setAlpha(alpha: Int) {
        shapePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shapePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
