package common

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.Gravity
import kotlin.math.max
import kotlin.math.pow

/**
 * Gradient scrims that fade from a color at one edge to transparent, along a cubic curve so the
 * edge of the fade is not visible.
 */
object ScrimFactory {

    @JvmStatic
    fun create(baseColor: Int, numStops: Int, gravity: Int): Drawable {
        val stops = max(numStops, 2)
        val drawable = PaintDrawable()
        drawable.shape = RectShape()
        val colors = IntArray(stops)
        val alpha = baseColor ushr 24
        val rgb = baseColor and 0xFFFFFF
        for (i in 0 until stops) {
            val opacity = (i / (stops - 1f)).toDouble().pow(3.0).toFloat()
            colors[i] = ((alpha * opacity).toInt() shl 24) or rgb
        }
        val vertical = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val horizontal = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        // The gradient runs from the transparent side (0) to the colored edge (1).
        val x0 = if (horizontal == Gravity.LEFT) 1f else 0f
        val x1 = if (horizontal == Gravity.RIGHT) 1f else 0f
        val y0 = if (vertical == Gravity.TOP) 1f else 0f
        val y1 = if (vertical == Gravity.BOTTOM) 1f else 0f
        drawable.shaderFactory = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(width * x0, height * y0, width * x1, height * y1, colors, null, Shader.TileMode.CLAMP)
            }
        }
        return drawable
    }
}
