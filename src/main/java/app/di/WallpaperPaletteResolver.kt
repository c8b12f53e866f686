/*
 * Decides when the wallpaper-derived palette must be rebuilt, runs that rebuild on the IO
 * dispatcher and records what it was built from, and maps one extracted wallpaper colour onto a
 * resource colour scale. The stored wallpaper id and accent colour are read once when the resolver
 * is constructed and compared in updatePalette, so later preference writes do not affect an
 * existing instance. Accent selection ranks primary, secondary and tertiary candidates by hue
 * distance to the scale's middle step, then swaps the winner for the scale step matching its Oklab
 * lightness.
 */
package app.di

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.min

class WallpaperPaletteResolver(
    @JvmField val wallpaperManager: WallpaperManager,
    private val forceUpdate: Boolean,
    @JvmField val wallpaperColors: WallpaperColors?,
    private val preferences: SharedPreferences,
    @JvmField val context: Context,
) {

    data class ExtractedWallpaperColors(
        @JvmField val primaryColor: Int,
        @JvmField val secondaryColor: Int?,
        @JvmField val tertiaryColor: Int?,
        @JvmField val colorHints: Int,
    )

    data class Output(
        val colorPalette: WallpaperColors2,
        val isTextDark: Boolean,
        val isBackgroundDark: Boolean,
    )

    /**
     * -1 is the default when no id has been stored yet.
     */
    private val savedWallpaperId = preferences.getInt(SAVED_WALLPAPER_ID, -1)
    /**
     * Before Nougat the id is -1, which updatePalette treats as always needing a rebuild.
     */
    private val wallpaperId = if (AndroidVersions.isAtLeastNougat) wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM) else -1

    /**
     * Before S, both this and paletteColor are 0, so the accent check never triggers a rebuild
     * there.
     */
    private val materialYouReferenceColor = if (AndroidVersions.isAtLeastS) {
        preferences.getInt(MATERIAL_YOU_PALETTE_REFERENCE_COLOR, 0)
    } else {
        0
    }
    private val paletteColor = if (AndroidVersions.isAtLeastS) {
        context.getColor(android.R.color.system_accent1_500)
    } else {
        0
    }

    /**
     * 팔레트를 업데이트 (공개 API).
     */
    suspend fun updatePalette(): Output? {
        // Rebuilds when forced, when the wallpaper id changed or is unknown, or when the system
        // accent differs from the one stored at the last successful rebuild.
        if (forceUpdate ||
            wallpaperId != savedWallpaperId ||
            wallpaperId == -1 ||
            materialYouReferenceColor != paletteColor
        ) {
            return withContext(Dispatchers.IO) {
                WallpaperColorsJob(this@WallpaperPaletteResolver, null).invokeSuspend(Unit) as Output?
            }.also {
                // State is saved only after a non-null result, so a failed rebuild is retried on
                // the next call.
                if (it != null) {
                    val editor = preferences.edit()
                    editor.putInt(SAVED_WALLPAPER_ID, wallpaperId)
                    editor.putInt(MATERIAL_YOU_PALETTE_REFERENCE_COLOR, paletteColor)
                    editor.apply()
                }
            }
        }
        return null
    }

    /**
     * 두 hue 각도 사이의 원형 거리 (0 ~ 1).
     * 색상환에서 각도 차이를 180°로 정규화
     */
    private fun hueDistance(hue1: Float, hue2: Float): Float {
        // Example: hues 350 and 10 differ by 340, the circular distance is min(20, 340) = 20,
        // giving 20 / 180 ≈ 0.111.
        val diff = hue1 - hue2
        val circularDist = min(360f - abs(diff), abs(diff))
        return circularDist / 180f
    }

    /**
     * colorSteps holds colour resource ids ordered from lightest to darkest and needs at least
     * nine entries; returns null when no candidate is close enough in hue or near black.
     */
    fun selectAccentColor(
        colors: ExtractedWallpaperColors,
        colorSteps: Array<Int>,
    ): Int? {
        // 1. 색상 단계의 중간 색상의 hue를 기준 hue로 사용
        val referenceHue = FloatArray(3).also {
            // The middle step (index size / 2) sets the reference hue that every candidate is
            // measured against.
            ColorUtils.colorToHSL(context.getColor(colorSteps[colorSteps.size / 2]), it)
        }[0]

        // 2. 후보 색상 수집 (primary, secondary, tertiary) + 각각의 hue거리, 채도 계산
        // tertiary는 secondary가 있을 때만 후보가 됨
        val candidates = buildList {
            // primary
            FloatArray(3).also { hsl -> ColorUtils.colorToHSL(colors.primaryColor, hsl) }.let { hslArray ->
                val distance = hueDistance(hslArray[0], referenceHue)
                // The saturation argument is really a fixed rank weight (1.0, 0.9, 0.8); L is the
                // HSL lightness, which isNearBlack tests.
                add(ColorCandidate(colors.primaryColor, (1.0f), distance, hslArray[2]))
            }
            // secondary
            colors.secondaryColor?.let { secondary ->
                FloatArray(3).also { hsl -> ColorUtils.colorToHSL(secondary, hsl) }.let { hslArray ->
                    val distance = hueDistance(hslArray[0], referenceHue)
                    add(ColorCandidate(secondary, (0.9f), distance, hslArray[2]))
                }
                // tertiary
                colors.tertiaryColor?.let { tertiary ->
                    FloatArray(3).also { hsl -> ColorUtils.colorToHSL(tertiary, hsl) }.let { hslArray ->
                        val distance = hueDistance(hslArray[0], referenceHue)
                        add(ColorCandidate(tertiary, (0.8f), distance, hslArray[2]))
                    }
                }
            }
        }

        // 3. 저채도 색상 판정
        val lowChromaColors = candidates
            .filter { candidate -> candidate.isLowChroma }

        // 4. 선정
        val selected = lowChromaColors.maxOrNull()
        // An empty candidate list also ends here.
        if (selected == null) {
            return null
        }
        var selectedColor = selected.color
        // Near-black colours are returned unchanged, without being mapped to a step.
        if (selected.isNearBlack) return selectedColor
        val oklab = Oklab.argbToOklab(selectedColor)
        val lightness = oklab.lightness
        if (lightness > 0.95) return selectedColor
        // Example: Oklab lightness 0.75 is not above 0.8 but is above 0.7, so step index 2 is
        // chosen; lightness at or below 0.11 keeps the original colour.
        if (lightness > 0.87) {
            selectedColor = colorSteps[0]
        } else if (lightness > 0.8) {
            selectedColor = colorSteps[1]
        } else if (lightness > 0.7) {
            selectedColor = colorSteps[2]
        } else if (lightness > 0.6) {
            selectedColor = colorSteps[3]
        } else if (lightness > 0.53) {
            selectedColor = colorSteps[4]
        } else if (lightness > 0.44) {
            selectedColor = colorSteps[5]
        } else if (lightness > 0.36) {
            selectedColor = colorSteps[6]
        } else if (lightness > 0.27) {
            selectedColor = colorSteps[7]
        } else if (lightness > 0.11) {
            selectedColor = colorSteps[8]
        } else {
            return selectedColor
        }
        // Resolves the chosen step's resource id to a colour, falling back to the extracted colour
        // if that yields null.
        return context.getColorCompat(selectedColor) ?: selected.color
    }

    private class ColorCandidate(
        val color: Int,
        val saturation: Float,
        val hueDistance: Float,
        L: Float,
    ) : Comparable<ColorCandidate> {
        /**
         * Example: hueDistance 0.05 with weight 1.0 gives 0.95, which beats a secondary with
         * distance 0 and weight 0.9 (0.9).
         */
        val weightedSaturation = (1.0f - hueDistance) * saturation
        val isNearBlack = L < 0.1f
        /**
         * 0.063 of 180° is about 11.3°, so a candidate counts only if its hue lies within that
         * band of the reference hue or it is near black.
         */
        val isLowChroma = hueDistance < 0.063f || isNearBlack

        override fun compareTo(other: ColorCandidate): Int {
            // 1. 저채도 우선
            val isCompareResult = isLowChroma compareTo other.isLowChroma
            if (isCompareResult != 0) {
                return isCompareResult
            }
            //2. 검정색 대응
            val isNearBlackCompareResult = isNearBlack compareTo other.isNearBlack
            if (isNearBlackCompareResult != 0) {
                // Negated so that a near-black candidate ranks below a coloured one, and maxOrNull
                // prefers the coloured one.
                return -isNearBlackCompareResult
            }
            // 3. 가중치 채도 비교
            val weightedComparison = weightedSaturation.compareTo(other.weightedSaturation)
            if (weightedComparison != 0) {
                return weightedComparison
            }
            // 4. 원본 채도 비교
            return saturation.compareTo(other.saturation)
        }
    }

    companion object {
        /**
         * Preference keys for the wallpaper id and accent colour recorded at the last successful
         * rebuild.
         */
        private const val SAVED_WALLPAPER_ID = "dralalio.launcher.key.WALLPAPER_ID"
        private const val MATERIAL_YOU_PALETTE_REFERENCE_COLOR = "dralalio.launcher.key.MATERIAL_YOU_PALETTE_REFERENCE_COLOR"
    }
}

/** Names the resolver reads under the tree's own: AppUtils' Oklab conversion and a colour resource. */
private object Oklab {
    fun argbToOklab(color: Int): OklabColor = AppUtils.instance.argbToOklab(color)
}

private val OklabColor.lightness: Double
    get() = l

private fun Context.getColorCompat(colorRes: Int): Int? = androidx.core.content.ContextCompat.getColor(this, colorRes)
