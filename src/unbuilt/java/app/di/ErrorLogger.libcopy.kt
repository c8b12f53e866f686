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

// Library-copy members of the first commit's app/di/ErrorLogger.kt, moved here unchanged so they stay
// out of the build: Room's per-database dispatchers (CoroutinesRoom), Lottie's keyframe list parsers,
// kotlinx-coroutines' produce/flow builder, Koin's duplicate-definition error, AndroidX/Material colour
// blending, kotlinx-serialization's descriptor element names, and the merged factory overrides.
// The build takes these from the real libraries; the launcher's own members stay in src/main/java.

class ErrorLogger() : Factories, ValueProvider {

    override fun createDispatcher(): Any {
        val config = ServiceRegistry.flagCache
        return ServiceLocator2.instance.delegate.value.provide()
    }
    override fun createSortedMap(): Any = TreeMap<Any, Any>()

    companion object {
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

        fun createFilteredList(reader: ValueReader, options: ListOptions): FilteredValues {
            return FilteredValues(buildList(reader, options, CollectionsFactory.strategy), 0)
        }

        fun buildList(reader: ValueReader, options: ListOptions, strategy: ListStrategy): List<Any?> {
            return ValueListParser.build(reader, options, 1.0f, strategy, false)
        }

        fun createWrapper(reader: ValueReader, options: ListOptions): MappedList {
            return MappedList(buildList(reader, options, Browser.defaultOptions), 0)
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

        fun throwAlreadyDefined(definition: RegisteredDefinition, location: String?) {
            throw DefinitionOverrideException(StringBuilderFactory.createBuilder("Already existing definition for ").append(definition.identifier).append(" at ").append(location).toString())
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

        fun createBasicList(reader: ValueReader, options: ListOptions): ScaledList {
            return createScaledList(reader, options, true)
        }

        fun createScaledList(reader: ValueReader, options: ListOptions, scaled: Boolean): ScaledList {
            // With scaled set to false the factor is 1.0, meaning values are taken as-is.
            return ScaledList(ValueListParser.build(reader, options, if (scaled) DisplayScale.defaultScale() else 1.0f, Interpolators.DEFAULT, false))
        }

        fun createLinearList(reader: ValueReader, options: ListOptions): SpatialValues {
            return SpatialValues(ValueListParser.build(reader, options, DisplayScale.defaultScale(), LinearCurve.easing, true))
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
    }
}
