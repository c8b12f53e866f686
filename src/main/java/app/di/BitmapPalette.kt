package app.di

import android.app.WallpaperColors
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.util.Size
import androidx.core.graphics.ColorUtils
import kotlin.math.sqrt

/**
 * The colours of a wallpaper image (WallpaperColorsJob's image fallback): up to three main colours,
 * most important first, and the platform's colour hints (bit 1 dark text fits, bit 2 a dark theme
 * fits), as android.app.WallpaperColors gives them for a bitmap.
 */
class BitmapPalette(
    @JvmField val colors: List<Int>,
    @JvmField val colorHints: Int,
) {
    companion object {
        /** WallpaperColors' extraction area: images are sampled at no more than 112x112 pixels. */
        private const val MAX_EXTRACTION_AREA = 112 * 112

        /** The size an image is drawn at for sampling: its aspect ratio within the extraction area. */
        @JvmStatic
        fun scaledSize(width: Int, height: Int): Size {
            val area = width * height
            val scale = if (area > MAX_EXTRACTION_AREA) sqrt(MAX_EXTRACTION_AREA / area.toDouble()) else 1.0
            return Size(maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()))
        }

        @JvmStatic
        fun fromBitmap(bitmap: Bitmap): BitmapPalette {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                val colors = WallpaperColors.fromBitmap(bitmap)
                val hints = try {
                    colors.colorHints
                } catch (e: Exception) {
                    0
                }
                return BitmapPalette(colors.mainColors.map { it.toArgb() }, hints)
            }
            // Android 8.0 has no WallpaperColors: the image's average colour, with the hint its
            // luminance gives (inferred).
            val size = scaledSize(bitmap.width, bitmap.height)
            val scaled = Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
            val pixels = IntArray(size.width * size.height)
            scaled.getPixels(pixels, 0, size.width, 0, 0, size.width, size.height)
            if (scaled !== bitmap) {
                scaled.recycle()
            }
            var red = 0L
            var green = 0L
            var blue = 0L
            for (pixel in pixels) {
                red += Color.red(pixel)
                green += Color.green(pixel)
                blue += Color.blue(pixel)
            }
            val average = Color.rgb((red / pixels.size).toInt(), (green / pixels.size).toInt(), (blue / pixels.size).toInt())
            val hints = if (ColorUtils.calculateLuminance(average) > 0.5) 1 else 2
            return BitmapPalette(listOf(average), hints)
        }
    }
}
