/*
 * Stateless static helpers grouped in one companion object. They cover CIE Lab lightness, XYZ and
 * sRGB transfer-curve conversions, guard checks that throw standard exceptions, sorted-list and
 * reverse iteration utilities, view-tree and drawable helpers, and settings and launch intent
 * builders. Exception logging and user notification are passed on to ExceptionLogger.instance. The
 * companion holds only constant tables and a single shared instance, so the methods can be called
 * in any order.
 */
package app.di

import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import dralalio.launcher.R
import kotlinx.serialization.descriptors.SerialDescriptor
import org.koin.core.error.DefinitionOverrideException
import java.util.Collections
import java.util.Comparator
import java.util.HashSet
import java.util.Locale
import java.util.TreeMap
import kotlin.math.pow

class ErrorLogger() {

    companion object {
        val xyzToLmsMatrix = arrayOf(floatArrayOf(0.401288f, 0.650173f, -0.051461f), floatArrayOf(-0.250268f, 1.204414f, 0.045854f), floatArrayOf(-0.002079f, 0.048952f, 0.953127f))
        val lmsToXyzMatrix = arrayOf(floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f), floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f), floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f))
        /**
         * The white point is scaled so that Y is 100. labToArgb multiplies its unit ratios by
         * these values to reach the XYZ range that ColorUtils.XYZToColor expects.
         */
        val whitePointD65 = floatArrayOf(95.047f, 100.0f, 108.883f)
        val linearSrgbToXyz = arrayOf(floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f), floatArrayOf(0.2126f, 0.7152f, 0.0722f), floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f))
        val upperHexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        val lowerHexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        /**
         * This is one shared array, so every null or empty input to toDescriptorArray returns this
         * same instance.
         */
        val EMPTY_DESCRIPTORS = emptyArray<SerialDescriptor>()
        val RECYCLER_VIEW_ATTRS = intArrayOf(android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd)
        @JvmField
        val instance = ErrorLogger()

        @JvmStatic
        fun insertSorted(list: MutableList<Any?>, element: Any?, comparator: Comparator<Any?>) {
            // The list must already be sorted by comparator, or the search result is meaningless.
            // An equal element is replaced in place. Otherwise the negative result -(insertion
            // point)-1 is turned back into an index: inserting 4 into [1,3,5] gives -3, which
            // becomes 2, and the list becomes [1,3,4,5].
            var binarySearch = Collections.binarySearch(list, element, comparator)
            if (binarySearch >= 0) {
                list[binarySearch] = element
            } else {
                if (binarySearch < 0) {
                    binarySearch = (-binarySearch - 1)
                }
                list.add(binarySearch, element)
            }
        }

        @JvmStatic @JvmOverloads
        fun logExceptionSilently(e: Throwable, message: String? = null, flags: Int = 0) {
            logException(e, null)

        }

        /**
         * When the list is longer than count, the result is a subList view backed by the input,
         * not a copy. Otherwise the input list itself is returned, and count 0 gives an empty
         * view.
         */
        fun <T> takeFirst(list: List<T>, count: Int): List<T> {
            require(count >= 0) { "Requested element count $count is less than zero." }
            return if (list.size > count) list.subList(0, count) else list
        }

        @JvmStatic
        fun wrapMutableDrawable(drawable: Drawable): Drawable {
            // mutate() runs before wrapping so that later tinting of the wrapper does not reach
            // other drawables that share the same constant state.
            return DrawableCompat.wrap(drawable.mutate())
        }

        @JvmStatic
        fun findLifecycleOwner(view: View): LifecycleOwner? {
            // The view's own tag is checked first. After that the loop climbs ancestors and stops
            // at the first one carrying an owner, or when the parent is no longer a View, which
            // returns null.
            var tag = view.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
            if (tag != null) {
                return tag
            }
            var parent = view.parent
            var ancestor: View?
            while (tag == null && parent is View) {
                ancestor = parent as View
                tag = ancestor.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
                parent = ancestor.parent
            }
            return tag
        }

        @JvmStatic
        fun labToArgb(f: Float): Int {
            // Lightness below 1 and above 99 short-circuits to fixed colors. Between those bounds,
            // f = 50 gives fy = 0.569 and a cube of 0.1842, so X, Y, Z = 17.51, 18.42, 20.06 go to
            // XYZToColor.
            if (f < 1.0f) {
                return -16777216
            }
            if (f > 99.0f) {
                return -1
            }
            val fy = (f + 16.0f) / 116.0f
            // Y picks its branch by the lightness threshold of 8, while X and Z below pick theirs
            // by comparing the cube itself.
            val yRatio = if (f > 8.0f) fy * fy * fy else f / 903.2963f
            val cube = fy * fy * fy
            val useCube = cube > 0.008856452f
            val xRatio = if (useCube) cube else (fy * 116.0f - 16.0f) / 903.2963f
            val zRatio = if (!useCube) (fy * 116.0f - 16.0f) / 903.2963f else cube
            val whitePoint = whitePointD65
            return ColorUtils.XYZToColor((xRatio * whitePoint[0]).toDouble(), (yRatio * whitePoint[1]).toDouble(), (zRatio * whitePoint[2]).toDouble())
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            // min is tested before max, so when min > max any value below min returns min.
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        fun linearToSrgb(f: Float): Float {
            // This is the sRGB encoding curve: a linear segment near zero, otherwise
            // 1.055·f^(1/2.4) − 0.055. For example 0.5 maps to about 0.735.
            return if (f <= 0.0031308f) f * 12.92f else (1.0549999475479126 * f.toDouble().pow(0.4166666567325592) - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: Any?): Any {
            if (value == null) {
                // A null message is rendered by the string template as the text "null".
                throw NullPointerException("$message")
            }
            return value
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        fun srgbToLinear(f: Float): Float {
            // This inverts linearToSrgb. For example 0.5 decodes to about 0.214.
            return if (f <= 0.04045f) f / 12.92f else ((f + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()
        }

        @JvmStatic
        fun reportError(e: Throwable, context: Context, message: String?, flags: Int) {
            val logger = ExceptionLogger.instance
            // The user is notified first, and then the exception is reported through the same
            // logger instance.
            logger.notifyUser(context, R.string.error_unknown)
            logger.reportException(e, null)

        }

        // Bit 0 of the mask forces the extra task flag regardless of taskOnHome.
        @JvmStatic
        fun applyTaskFlags(intent: Intent, taskOnHome: Boolean, mask: Int): Intent {
            // Both paths reuse addNewTaskFlags, which mutates and returns the same intent object.
            addNewTaskFlags(intent, if ((mask and 1) != 0) true else taskOnHome)
            return intent
        }

        fun colorToLuminance(i: Int): Float {
            // i is one 0–255 channel. It is decoded like srgbToLinear and scaled to 0..100, so 128
            // gives about 21.6.
            val f = i / 255.0f
            return (if (f <= 0.04045f) f / 12.92f else ((f + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()) * 100.0f
        }

        @JvmStatic
        fun checkNonNegative(i: Int): Int {
            if (i < 0) {
                throw IllegalArgumentException()
            }
            return i
        }

        @JvmStatic
        fun toHexString(bytes: ByteArray, trimTrailingZero: Boolean): String {
            val length = bytes.size
            val builder = StringBuilder(length + length)
            var i = 0
            while (i < length) {
                // When trimTrailingZero is set, the last byte is dropped if it is zero. Each byte
                // written yields two uppercase digits, high nibble first.
                if (trimTrailingZero && i == length - 1 && ((bytes[i].toInt()) and 16777215) == 0) break
                val digits = upperHexDigits
                builder.append(digits[((bytes[i].toInt()) and 255 and 240) ushr 4])
                builder.append(digits[((bytes[i].toInt()) and 255 and 15)])
                i++
            }
            return builder.toString()
        }

        fun checkNonNegativeMessage(i: Int, message: String?): Int {
            if (i < 0) {
                throw IllegalArgumentException(message)
            }
            return i
        }

        @JvmStatic
        fun <T> forEachReversed(list: List<T>, action: (T) -> Unit) {
            if (list.isEmpty()) {
                return
            }
            // Indices run from size−1 down to 0. The next index is computed before the action
            // runs, and the loop ends after index 0.
            var i = list.size - 1
            if (i >= 0) {
                while (true) {
                    val nextIndex = i - 1
                    action.invoke(list[i])
                    if (nextIndex < 0) {
                        break
                    }
                    i = nextIndex
                }
            }
        }

        @JvmStatic
        fun celsiusToFahrenheit(f: Float): Float {
            return (f * 1.8f) + 32.0f
        }

        @JvmStatic
        fun getChildOrThrow(group: ViewGroup, index: Int): View {
            // getChildAt returns null for an out-of-range index. That case is turned into an
            // exception that reports both the index and the current child count.
            val childAt = group.getChildAt(index)
            if (childAt == null) {
                throw IndexOutOfBoundsException("Index: $index, Size: ${group.childCount}")
            }
            return childAt
        }

        @JvmStatic
        fun setDrawableTint(drawable: Drawable, i: Int) {
            // The tint list is cleared before the single color tint is applied.
            drawable.setTintList(null)
            drawable.setTint(i)
        }

        fun labLightnessToY(f: Float): Float {
            // Above lightness 8 the cube curve is used, so 50 gives 18.42. At or below 8 the
            // linear segment is used, so 8 gives about 0.886.
            return (if (f > 8.0f) ((f + 16.0) / 116.0).pow(3.0).toFloat() else f / 903.2963f) * 100.0f
        }

        @JvmStatic
        fun clampFloat(f: Float, min: Float, max: Float): Float {
            if (f < min) {
                return min
            }
            if (f > max) {
                return max
            }
            return f
        }

        @JvmStatic
        fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
            // Null and empty inputs both fall through to the shared EMPTY_DESCRIPTORS array. Only
            // a non-empty list is copied into a new array.
            val nonEmpty = if (list != null && list.isNotEmpty()) list else null
            return if (nonEmpty != null) nonEmpty.toTypedArray<SerialDescriptor>() else EMPTY_DESCRIPTORS
        }

        @JvmStatic
        fun withFragmentArgs(intent: Intent, s: String?): Intent {
            val bundle = Bundle()
            // The same value is stored twice: as a direct extra, and inside a bundle placed under
            // the show-args key. A null s is stored as null in both places.
            bundle.putString(":settings:fragment_args_key", s)
            intent.putExtra(":settings:fragment_args_key", s)
            intent.putExtra(":settings:show_fragment_args", bundle)
            return intent
        }

        @JvmStatic
        fun addNewTaskFlags(intent: Intent, taskOnHome: Boolean): Intent {
            // addFlags combines these flags with the ones already on the intent, so existing flags
            // are kept.
            intent.addFlags(268468224)
            if (taskOnHome) {
                intent.addFlags(16384)
            }
            return intent
        }

        @JvmStatic @JvmOverloads
        fun logException(e: Throwable, s: String? = null) {
            ExceptionLogger.instance.logException(e, s)

        }

        @JvmStatic
        fun checkState(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun isReconfigurableWidget(info: AppWidgetProviderInfo): Boolean {
            val versions = AndroidVersions.instance
            // This is true only on S or later and when bit 0 of widgetFeatures is set. Older
            // versions always return false.
            return AndroidVersions.isAtLeastS && (info.widgetFeatures and 1) == 1
        }

        @JvmStatic
        fun checkArgumentWithMessage(condition: Boolean, message: Any?) {
            if (!condition) {
                throw IllegalArgumentException("$message")
            }
        }

        @JvmStatic @JvmOverloads
        fun logExceptionWithoutContext(e: Throwable, message: String? = null, flags: Int = 0) {
            ExceptionLogger.instance.reportException(e, null)

        }

        @JvmStatic
        fun updateLocale(resources: Resources, locale: Locale) {
            val configuration = resources.configuration
            val versions = AndroidVersions.instance
            // On Nougat and later the primary entry of the locale list is compared. Default
            // locale, configuration and resources are only changed when that locale differs from
            // the requested one.
            if (locale != (if (AndroidVersions.isAtLeastNougat) configuration.locales[0] else configuration.locale)) {
                Locale.setDefault(locale)
                configuration.setLocale(locale)
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
    }
}
