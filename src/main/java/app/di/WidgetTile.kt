/*
 * Wraps one stored widget row as a draggable, configurable launcher item and can rebuild an
 * equivalent row through toParams. Callers must set cellConfig, and set heightPx through
 * setHeight, before calling getBounds, resizeWidget or updateWidgetSize, because those methods
 * require them to be non-null. updateWidgetSize works out the root's margins from alignMode and
 * the widget width from sizePercent. It then posts the size in dp to the main looper and applies
 * the pixel size directly. The companion works out a starting pixel height from the provider's
 * minimum height and a virtual cell height.
 */
package app.di

import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.widget.WidgetEntity as TileParams
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * The row's package and user form the shortcut target, its id is passed to RestoreRequest, and its
 * label fills both title arguments.
 */
class WidgetTile(w: TileParams, itemParams: LauncherItem.Params) :
        LauncherItem(
                ShortcutTarget(itemParams.userManager, w.packageName, w.user),
                RestoreRequest(w.id, 1),
                w.label, w.label, 0, ItemFlags.DEFAULT_FLAGS, payload = itemParams
) {
    override fun isContainer(): Boolean = true
    override fun isPersistable(): Boolean = true
    override val isConfigurable: Boolean = true
    override fun isFolder(): Boolean = true

    /**
     * updateWidgetSize divides this by 100 and uses it as a share of the available width, so 50
     * with 1000 px available gives 500 px.
     */
    val sizePercent: Int = w.width
    val minSizeDp: Int = w.height
    val cellSpan: Int = w.widgetId
    val timeStamp: Long = w.timeStamp

    val tileLayout: LaunchTarget = LaunchTarget(
            itemInfo,
            w.className)
    val iconId: Long = w.user

    /** The row's id in the Widget table (the key's id). */
    val id: Int
        get() = key.subId
    /**
     * Only 0, 1 and 2 are handled in updateWidgetSize, and any other value throws
     * SwitchCaseException there.
     */
    val alignMode: Int = w.alignment

    /**
     * Stays null until setHeight runs, and while it is null resizeWidget and updateWidgetSize fail
     * their require checks.
     */
    var heightPx: Int? = null
    var cellConfig: CellConfig? = null
    /**
     * Lets repeated updateWidgetSize calls return early until setHeight clears it or the caller
     * passes force.
     */
    private var sizeApplied = false

    val flags : Int = w.flags

    /**
     * Every bit of flag must be set, so for flags 0x41, hasFlag(0x40) is true and hasFlag(0x42) is
     * false.
     */
    fun hasFlag(flag: Int) : Boolean = (this.flags and flag) == flag

    /**
     * The product is truncated, so 100 dp at density 2.75 gives 275 px.
     */
    val minSizePx: Int
        get() = (minSizeDp * context.resources.displayMetrics.density).toInt()

    class CellConfig(
        val maxWidth: Int,
        val rangeStart: Int,
        val rangeEnd: Int,
        val padding: Int
    )

    class SizeBounds(
        val range: IntRange,
        val size: Int
    )

    /**
     * Clamps minSizePx into the configured range: with range 200..600 and minSizePx 150 the size
     * is 200. coerceIn throws if rangeStart is greater than rangeEnd.
     */
    fun getBounds(): SizeBounds {
        val config = cellConfig
        require(config != null)
        val range = IntRange(config.rangeStart, config.rangeEnd)
        return SizeBounds(range, minSizePx.coerceIn(range))
    }

    fun setHeight(px: Int) {
        heightPx = px
        sizeApplied = false
    }

    override fun onDelete(launcher: LauncherComponent) {
        // The coroutine only launches the prompt, so onDelete returns before the user answers, and
        // refreshWidget runs only when confirm returns true.
        coroutineScope.launch {
            val r = confirm(launcher.layoutStore, context.getString(R.string.dialog_remove_widget))
            if (r) {
                launcher.widgetManager.refreshWidget(this@WidgetTile)
            }
        }
    }

    override fun bind(launcher: LauncherComponent, view: View?, adapter: ListItem2?, bundle: Bundle?) {

    }

    /** The label's search form (the normalized_label column), which [toParams] writes back. */
    private val normalizedLabel: String = w.normalizedLabel

    /**
     * The id comes from key.subId and the label comes from title, not from the constructor's row.
     */
    fun toParams(): TileParams = TileParams(key.subId, itemInfo.packageName, tileLayout.className, iconId, timeStamp, cellSpan, title, normalizedLabel, sizePercent, minSizeDp, this.alignMode, this.flags)

    override fun canDrag(): Boolean = true

    /**
     * Missing theme colours fall back to 0, and the finally block recycles the TypedArray even if
     * building or badging the icon throws.
     */
    override fun createDrawable(context: Context): Drawable {
        val a: TypedArray = context.obtainStyledAttributes(
                intArrayOf(
                        R.attr.backgroundColor,
                        R.attr.primaryColor
                )
        )
        try {
            val iv = AppCompatResources.getDrawable(context, R.drawable.ic_widget_24dp)
            val baseWidget = BorderedIconDrawable(context,
                    iv,
                    a.getColor(0, 0),
                    a.getColor(1, 0), 0f, 16)
            return iconManager.getOrCreateIconCache().badgeIcon(baseWidget, itemInfo.user, true)
        } finally {
            a.recycle()
        }
    }

    suspend fun resizeWidget(manager: WidgetManager) {
        val pxHeight = heightPx
        require(pxHeight != null)
        // The result is truncated to whole dp, so 550 px at density 2.75 gives 200 dp. sizePercent
        // is passed unchanged as maxWidth.
        val dpHeight = (pxHeight / context.resources.displayMetrics.density).toInt()
        manager.updateWidgetOptions(this, maxWidth = sizePercent, maxHeight = dpHeight)
    }

    fun updateWidgetSize(root: View, widgetView: AppWidgetHostView, force: Boolean) {
        if (sizeApplied && !force) {
            return
        }
        
        // sizeApplied stays false on this path, so the next call tries again, for example once the
        // root has been laid out.
        if (root.width <= 0) {
            ErrorLogger.logExceptionWithoutContext(java.lang.RuntimeException("Root view width is zero. Aborting updating widget size"))
            return
        }

        val rootLp = root.layoutParams as ViewGroup.MarginLayoutParams
        // The margins this method set earlier are added back, so the total does not depend on
        // them: a width of 900 with margins of 20 and 30 gives 950.
        val max = root.width + (rootLp.marginStart) + (rootLp.marginEnd)

        val r = root.context.resources
        val hm = r.getDimensionPixelSize(R.dimen.tile_horizontalMargin)
        val hmEnd = r.getDimensionPixelSize(R.dimen.tile_horizontalMargin_end_combined)
        // Mode 1 uses negative margins to extend the root past its parent by hm and hmEnd, while
        // mode 0 only moves the end margin and only when center_custom_widgets is true.
        val (leftMargin, rightMargin) = when (this.alignMode) {
            0 -> {
                if (r.getBoolean(R.bool.center_custom_widgets)) {
                    Pair(0, hm - hmEnd)
                } else {
                    Pair(0, 0)
                }
            }
            1 -> {
                Pair(-hm, -hmEnd)
            }
            2 -> {
                Pair(0, 0)
            }

            else -> {
                throw SwitchCaseException(this.alignMode)
            }
        }

        with(root.layoutParams as ViewGroup.MarginLayoutParams) {
            marginStart = leftMargin
            marginEnd = rightMargin
            root.layoutParams = this
        }

        // Negative margins widen the area: with max 950, hm 16 and hmEnd 24 in mode 1, this is
        // 990.
        val availableWith = max - leftMargin - rightMargin

        val config = cellConfig
        require(config != null)
        // The width never falls below min(available, maxWidth), yet it can exceed maxWidth. With
        // 1000 available and maxWidth 600, 40 percent gives 600 and 80 percent gives 800.
        val width = config.let {
            val sized = ((sizePercent / 100.0f) * availableWith).toInt()
            min(availableWith, it.maxWidth).let { min ->
                if (sized < min) {
                    min
                } else {
                    sized
                }
            }
        }

        val height = heightPx
        require(height != null)

        // WidgetSizeUpdater receives dp values, while the layout params below keep pixels.
        val width2 = (width / context.resources.displayMetrics.density).toInt()
        val height2 = (height / context.resources.displayMetrics.density).toInt()

        // The post runs on a later main-thread pass, after the layout params below have already
        // been applied.
        Handler(Looper.getMainLooper()).post(WidgetSizeUpdater(widgetView, width2, height2))

        // flag 0x40 aligns the widget to the start instead of centering it
        val gravity = if (hasFlag(0x40)) {
            Gravity.START
        } else {
            Gravity.CENTER_HORIZONTAL
        }
        widgetView.layoutParams = FrameLayout.LayoutParams(width, height, gravity)
        sizeApplied = true
    }

    companion object {
        /**
         * The height a new widget of [info] is given, in pixels (WidgetManager stores it in dp):
         * calcMinHeight's.
         */
        fun defaultWidth(context: Context, info: AppWidgetProviderInfo): Int = calcMinHeight(context, info)

        // Pixel height for a widget, derived from the virtual cell height.
        fun calcMinHeight(context: Context, info: AppWidgetProviderInfo): Int {
            val minHeight = info.minHeight
            val cellHeight = context.dimenPx(R.dimen.widget_virtual_cell_height)
            // With targetCellHeight 3, cells of 100 px and minHeight 250, the height is 300. With
            // no target, a minHeight within one cell gives a single cell, 150 gives 200, and 260
            // stays 260.
            return if (AndroidVersions.isAtLeastS) {
                if (info.targetCellHeight > 0) {
                    (info.targetCellHeight * cellHeight).let { h ->
                        if (h >= minHeight) {
                            h
                        } else {
                            minHeight
                        }
                    }
                } else {
                    if (minHeight > cellHeight) {
                        (cellHeight * 2).let { h ->
                            if (minHeight < h) {
                                h
                            } else {
                                minHeight
                            }
                        }
                    } else {
                        cellHeight
                    }
                }
            } else {
                // Without targetCellHeight, the same rule applies: one cell, otherwise at least
                // two cells, otherwise minHeight.
                if (minHeight > cellHeight) {
                    (cellHeight * 2).let { h ->
                        if (minHeight < h) {
                            h
                        } else {
                            minHeight
                        }
                    }
                } else {
                    cellHeight
                }
            }
        }
    }
}
