package app.di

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

class ErrorLogger() : Factories, ValueProvider {

    override fun createDispatcher(): Any {
        val config = ServiceRegistry.flagCache
        return ServiceLocator2.instance.delegate.value.provide()
    }
    override fun createSortedMap(): Any = TreeMap<Any, Any>()

    companion object {
        val xyzToLmsMatrix = arrayOf(floatArrayOf(0.401288f, 0.650173f, -0.051461f), floatArrayOf(-0.250268f, 1.204414f, 0.045854f), floatArrayOf(-0.002079f, 0.048952f, 0.953127f))
        val lmsToXyzMatrix = arrayOf(floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f), floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f), floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f))
        val whitePointD65 = floatArrayOf(95.047f, 100.0f, 108.883f)
        val linearSrgbToXyz = arrayOf(floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f), floatArrayOf(0.2126f, 0.7152f, 0.0722f), floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f))
        val upperHexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        val lowerHexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        val EMPTY_DESCRIPTORS = emptyArray<SerialDescriptor>()
        val RECYCLER_VIEW_ATTRS = intArrayOf(android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd)
        @JvmField
        val instance = ErrorLogger()

        fun insertSorted(list: MutableList<Any?>, element: Any?, comparator: Comparator<Any?>) {
            var binarySearch = Collections.binarySearch(list, element, comparator)
            // An element that compares equal replaces the existing one, so the list holds no
            // comparator duplicates. Otherwise it goes into the insertion point that binarySearch
            // encodes as -(point) - 1. The list must already be sorted by the same comparator.
            if (binarySearch >= 0) {
                list[binarySearch] = element
            } else {
                if (binarySearch < 0) {
                    binarySearch = (-binarySearch - 1)
                }
                list.add(binarySearch, element)
            }
        }

        fun transactionDispatcher(database: AppDatabase): DatabaseDispatcher {
            val cache: MutableMap<String, Any?> = database.dispatcherCache
            var dispatcher = cache["TransactionDispatcher"]
            // The executor is created once per database and cached under this key. Later calls
            // return the same instance, and the check-then-put is not guarded against concurrent
            // callers.
            if (dispatcher == null) {
                dispatcher = CollectionsFactory.createExecutor(database.transactionExecutor)
                cache["TransactionDispatcher"] = dispatcher
            }
            return dispatcher as DatabaseDispatcher
        }

        fun logExceptionSilently(e: Throwable, message: String?, flags: Int) {
            logException(e, null)

        }

        fun <T> takeFirst(list: List<T>, count: Int): List<T> {
            require(count >= 0) { StringFormatter.format("Requested element count ", count, " is less than zero.") }
            // A count at or above the size returns the list itself. Otherwise the result is a
            // subList view backed by the original list, not a copy.
            return if (list.size > count) list.subList(0, count) else list
        }

        fun wrapMutableDrawable(drawable: Drawable): Drawable {
            // Mutating first keeps tint changes on the wrapper from leaking into other drawables
            // that share the same constant state.
            return Drawables.wrap(drawable.mutate())
        }

        fun createFilteredList(reader: ValueReader, options: ListOptions): FilteredValues {
            return FilteredValues(buildList(reader, options, CollectionsFactory.strategy), 0)
        }

        fun buildList(reader: ValueReader, options: ListOptions, strategy: ListStrategy): List<Any?> {
            return ValueListParser.build(reader, options, 1.0f, strategy, false)
        }

        fun findLifecycleOwner(view: View): LiveDataSource? {
            var tag = view.getTag(R.id.view_tree_lifecycle_owner) as LiveDataSource?
            if (tag != null) {
                return tag
            }
            var parent = view.parent
            var ancestor: View?
            while (tag == null && parent is View) {
                ancestor = parent as View
                tag = ancestor.getTag(R.id.view_tree_lifecycle_owner) as LiveDataSource?
                parent = ancestor.parent
            }
            // Null when neither the view nor any View ancestor carries the lifecycle-owner tag;
            // the walk stops at the first non-View parent.
            return tag
        }

        fun createWrapper(reader: ValueReader, options: ListOptions): MappedList {
            return MappedList(buildList(reader, options, Browser.defaultOptions), 0)
        }

        fun labToArgb(f: Float): Int {
            if (f < 1.0f) {
                // L below 1 is treated as black and L above 99 as white (-1 is 0xFFFFFFFF), so the
                // conversion only runs for mid lightness.
                return -16777216
            }
            if (f > 99.0f) {
                return -1
            }
            val fy = (f + 16.0f) / 116.0f
            // 8 is the L value where the CIE lightness curve switches from its linear segment (L /
            // 903.2963) to the cubic one.
            val yRatio = if (f > 8.0f) fy * fy * fy else f / 903.2963f
            val cube = fy * fy * fy
            val useCube = cube > 0.008856452f
            // x and z share one cube test against epsilon 0.008856 (about 216/24389). Below it,
            // the linear inverse is used instead of the cube.
            val xRatio = if (useCube) cube else (fy * 116.0f - 16.0f) / 903.2963f
            val zRatio = if (!useCube) (fy * 116.0f - 16.0f) / 903.2963f else cube
            val whitePoint = whitePointD65
            return ColorUtils2.xyzToArgb(xRatio * whitePoint[0], yRatio * whitePoint[1], zRatio * whitePoint[2])
        }

        fun createCombinedSequence(scope: FlowScope, context: DispatchContext, capacity: Int, overflow: OverflowPolicy, startMode: Int, onUndelivered: ((Any?) -> Unit)?, block: SuspendBlock): CombinedFlow {
            // The 4 is passed through unchanged, and the trailing null leaves that parameter
            // unset.
            val channel: ChannelQueue = AppUtils.createChannel(capacity, overflow, null, 4)
            val scopeContext: DispatchContext = ScopeUtils.ensureScope(scope, context)
            val flow = FlowOperator(scopeContext, channel)
            if (onUndelivered != null) {
                // The undelivered-element handler is registered before start, so it is in place
                // before the block runs.
                flow.configure(false, true, onUndelivered)
            }
            flow.start(startMode,flow, block)
            return flow
        }

        fun clampInt(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        fun linearToSrgb(f: Float): Float {
            // The inverse of srgbToLinear. The exponent is 1/2.4, and 0.0031308 is where the
            // linear segment and the power curve meet.
            return if (f <= 0.0031308f) f * 12.92f else (1.0549999475479126 * f.toDouble().pow(0.4166666567325592) - 0.054999999701976776).toFloat()
        }

        fun requireNonNull(value: Any?, message: Any?): Any {
            if (value == null) {
                throw NullPointerException("$message")
            }
            return value
        }

        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        fun throwAlreadyDefined(definition: RegisteredDefinition, location: String?) {
            throw DefinitionOverrideException(StringBuilderFactory.createBuilder("Already existing definition for ").append(definition.identifier).append(" at ").append(location).toString())
        }

        fun srgbToLinear(f: Float): Float {
            // Standard sRGB decoding. Inputs up to 0.04045 use the linear segment; above that, a
            // 2.4 power curve. For example 0.5 maps to about 0.214.
            return if (f <= 0.04045f) f / 12.92f else ((f + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()
        }

        fun reportError(e: Throwable, context: Context, message: String?, flags: Int) {
            val logger = ExceptionLogger.instance
            logger.notifyUser(context, R.string.error_unknown)
            logger.reportException(e, null)

        }

        // Bit 0 of the mask forces the extra task flag regardless of taskOnHome.
        fun applyTaskFlags(intent: Intent, taskOnHome: Boolean, mask: Int): Intent {
            // The flags argument is not used; only bit 0 of the mask is read.
            addNewTaskFlags(intent, if ((mask and 1) != 0) true else taskOnHome)
            return intent
        }

        fun colorToLuminance(i: Int): Float {
            val f = i / 255.0f
            // Takes an 8-bit channel value (0..255), decodes it to linear and scales to 0..100.
            // For example 255 gives 100.
            return (if (f <= 0.04045f) f / 12.92f else ((f + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()) * 100.0f
        }

        fun checkNonNegative(i: Int): Int {
            if (i < 0) {
                throw IllegalArgumentException()
            }
            return i
        }

        fun toHexString(bytes: ByteArray, trimTrailingZero: Boolean): String {
            val length = bytes.size
            val builder = StringBuilder(length + length)
            var i = 0
            while (i < length) {
                // With trimming on, the last byte is dropped when it is zero. Masking a
                // sign-extended byte with 0xFFFFFF yields zero only for byte 0.
                if (trimTrailingZero && i == length - 1 && ((bytes[i].toInt()) and 16777215) == 0) break
                val digits = upperHexDigits
                // Masking with 255 removes sign extension, so byte -1 prints as "FF" rather than
                // indexing out of range. Output is two uppercase digits per byte, for example
                // [0x0A, 0xFF] gives "0AFF".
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

        fun <T> forEachReversed(list: List<T>, action: (T) -> Unit) {
            if (list.isEmpty()) {
                return
            }
            // The list is walked from the last index to 0; the callback receives elements in
            // reverse order.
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

        fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
            if (startColor == endColor) {
                return startColor
            }
            val startA = ((startColor shr 24) and 255) / 255.0f
            val startR = srgbToLinear(((startColor shr 16) and 255) / 255.0f)
            val startG = srgbToLinear(((startColor shr 8) and 255) / 255.0f)
            val startB = srgbToLinear((startColor and 255) / 255.0f)
            val endR = srgbToLinear(((endColor shr 16) and 255) / 255.0f)
            val endG = srgbToLinear(((endColor shr 8) and 255) / 255.0f)
            val endB = srgbToLinear((endColor and 255) / 255.0f)
            val alpha = LerpMath.lerp(((endColor shr 24) and 255) / 255.0f, startA, fraction, startA)
            val linearR = LerpMath.lerp(endR, startR, fraction, startR)
            val linearG = LerpMath.lerp(endG, startG, fraction, startG)
            val linearB = LerpMath.lerp(endB, startB, fraction, startB)
            val red = linearToSrgb(linearR) * 255.0f
            val green = linearToSrgb(linearG) * 255.0f
            val blue = linearToSrgb(linearB) * 255.0f
            // Channels are lerped in linear light and converted back to sRGB, but alpha is lerped
            // directly. The early return when both colors match skips all rounding.
            val alphaBits = (Math.round(alpha * 255.0f) shl 24)
            return (Math.round(blue) or alphaBits or (Math.round(red) shl 16) or (Math.round(green) shl 8))
        }

        fun binarySearchOffset(table: IndexTable, i: Int): Int {
            val ints = table.keys
            val target = i + 1
            // The upper bound comes from values.size, so keys must hold at least as many entries
            // as values.
            var high = table.values.size - 1
            var low = 0
            while (true) {
                val mid: Int
                if (low <= high) {
                    mid = (low + high) ushr 1
                    val key = ints[mid]
                    if (key < target) {
                        low = mid + 1
                        continue
                    }
                    if (key > target) {
                        high = mid - 1
                        continue
                    }
                } else {
                    mid = -low - 1
                }
                // On a miss mid is -(insertion point) - 1, so inv() turns it back into the
                // insertion point. Keys are matched against i + 1, so with keys [1, 4, 9] and i =
                // 3 the result is index 1; with i = 5 it is index 2, the first key above the
                // target.
                return if (mid < 0) mid.inv() else mid
            }
        }

        fun celsiusToFahrenheit(f: Float): Float {
            // For example 100 C gives 212 F and -40 gives -40.
            return (f * 1.8f) + 32.0f
        }

        fun getChildOrThrow(group: ViewGroup, index: Int): View {
            val childAt = group.getChildAt(index)
            if (childAt == null) {
                throw IndexOutOfBoundsException(HashUtil.startString("Index: ", index, ", Size: ").append(group.childCount).toString())
            }
            return childAt
        }

        fun createBasicList(reader: ValueReader, options: ListOptions): ScaledList {
            return createScaledList(reader, options, true)
        }

        fun setDrawableTint(drawable: Drawable, i: Int) {
            // Any tint list is cleared first so the single color applies to every state.
            drawable.setTintList(null)
            drawable.setTint(i)
        }

        fun labLightnessToY(f: Float): Float {
            // Same split as labToArgb, but the result is Y on the 0..100 scale. For example L = 50
            // gives about 18.42.
            return (if (f > 8.0f) ((f + 16.0) / 116.0).pow(3.0).toFloat() else f / 903.2963f) * 100.0f
        }

        fun clampFloat(f: Float, min: Float, max: Float): Float {
            if (f < min) {
                return min
            }
            if (f > max) {
                return max
            }
            return f
        }

        fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
            // Null and empty lists both map to the shared EMPTY_DESCRIPTORS array, so no new array
            // is allocated for them.
            val nonEmpty = if (list != null && list.isNotEmpty()) list else null
            return if (nonEmpty != null) nonEmpty.toTypedArray<SerialDescriptor>() else EMPTY_DESCRIPTORS
        }

        fun withFragmentArgs(intent: Intent, s: String?): Intent {
            val bundle = Bundle()
            // The key goes into the intent directly and into the nested args bundle, so either
            // lookup finds it.
            bundle.putString(":settings:fragment_args_key", s)
            intent.putExtra(":settings:fragment_args_key", s)
            intent.putExtra(":settings:show_fragment_args", bundle)
            return intent
        }

        fun addNewTaskFlags(intent: Intent, taskOnHome: Boolean): Intent {
            intent.addFlags(268468224)
            if (taskOnHome) {
                intent.addFlags(16384)
            }
            return intent
        }

        fun logException(e: Throwable, s: String?) {
            DebugLog.instance.error("logException: message: $s cause: $e\n" + "stackTrace: ${CollectionUtils2.joinToString(e.stackTrace, "\n")}")

        }

        fun checkState(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalStateException(message)
            }
        }

        fun createScaledList(reader: ValueReader, options: ListOptions, scaled: Boolean): ScaledList {
            // With scaled set to false the factor is 1.0, meaning values are taken as-is.
            return ScaledList(ValueListParser.build(reader, options, if (scaled) DisplayScale.defaultScale() else 1.0f, Interpolators.DEFAULT, false))
        }

        fun createLinearList(reader: ValueReader, options: ListOptions): SpatialValues {
            return SpatialValues(ValueListParser.build(reader, options, DisplayScale.defaultScale(), LinearCurve.easing, true))
        }

        fun isReconfigurableWidget(info: AppWidgetProviderInfo): Boolean {
            val versions = AndroidVersions.instance
            // Only widgets on Android S or later with feature bit 1 set in widgetFeatures qualify;
            // earlier versions always return false.
            return AndroidVersions.isAtLeastS && (info.widgetFeatures and 1) == 1
        }

        fun queryDispatcher(database: AppDatabase): DatabaseDispatcher {
            val cache: MutableMap<String, Any?> = database.dispatcherCache
            var dispatcher = cache["QueryDispatcher"]
            // Same lazy per-database caching as transactionDispatcher, but under a separate key so
            // query and transaction dispatchers never share an executor.
            if (dispatcher == null) {
                dispatcher = CollectionsFactory.createExecutor(database.queryExecutor)
                cache["QueryDispatcher"] = dispatcher
            }
            return dispatcher as DatabaseDispatcher
        }

        fun checkArgumentWithMessage(condition: Boolean, message: Any?) {
            if (!condition) {
                throw IllegalArgumentException("$message")
            }
        }

        fun elementNames(descriptor: SerialDescriptor): Set<String> {
            // Descriptors that can list their own names are used directly. Others are rebuilt from
            // getElementName, which collapses duplicate names.
            if (descriptor is ElementNamesProvider) {
                return (descriptor as ElementNamesProvider).names()
            }
            val set = HashSet<String>(descriptor.elementsCount)
            val count = descriptor.elementsCount
            for (index in 0 until count) {
                set += descriptor.getElementName(index)
            }
            return set
        }

        fun logExceptionWithoutContext(e: Throwable, message: String?, flags: Int) {
            ExceptionLogger.instance.reportException(e, null)

        }

        fun updateLocale(resources: Resources, locale: Locale) {
            val configuration = resources.configuration
            val versions = AndroidVersions.instance
            // Nothing is written when the current primary locale already matches, which avoids a
            // needless configuration update. Otherwise the process default locale changes too.
            if (!Equality.isSameLocale(locale, if (AndroidVersions.isAtLeastNougat) configuration.locales[0] else configuration.locale)) {
                Locale.setDefault(locale)
                configuration.setLocale(locale)
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
    }
}
