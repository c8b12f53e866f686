/*
 * Sets up a RecyclerView of tiles from tileSource. It picks an icon-pack grid, a tablet grid or a
 * single list from iconPackMode and isTablet, then applies the matching padding and margins. It
 * also wires the adapter, drag helper, gesture listener, scrollbar and edge effects. Property
 * initializers and init blocks run in declaration order, so gridMargin, iconPackMode and the
 * scrollbar exist before the first updateLayoutManager call. That call always ends in
 * updatePaddingAndMargins, so changing iconPackMode and calling it keeps layout and spacing in
 * step.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.scrollbar.ScrollbarView
import dralalio.launcher.ui.HomeIconPackGridLayoutManager
import dralalio.launcher.ui.HomeListLayoutManager
import dralalio.launcher.ui.HomeTabletGridLayoutManager

class TileGridController(
    context: Context,
    val recyclerView: RecyclerView,
    val scrollbarView: ScrollbarView,
    scrollbarHandle: ScrollbarHandle,
    animate: Boolean,
    gridConfig: GridConfig,
    val tileSource: DockLayout,
    preferences: SharedPreferences,
    gestureConfig: GestureConfig,
    hooks: ActivityHooks,
) {
    /**
     * Reads iconPackMode on every layout pass, so switching modes changes the offsets without
     * re-adding the decoration. It is added only when gridMargin is non-zero.
     */
    inner class OffsetDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            val horizontalMargin = if (iconPackMode) 0 else gridMargin
            outRect.left = horizontalMargin
            outRect.right = horizontalMargin
        }
    }

    companion object

    // Two columns on large screens (if enabled) or in landscape when there is room
    val isTablet = context.resources.run {
        // On a tablet only the preference decides, defaulting to true; landscape room is checked
        // only on non-tablets.
        if (getBoolean(R.bool.is_tablet)) {
            preferences.getBoolean("dralalio.launcher.key.USE_2C_LAYOUT_ON_LARGE_SCREEN", true)
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            getBoolean(R.bool.landscape_has_room_for_two_columns)) {
            true
        } else {
            false
        }
    }
    /**
     * Zero on non-tablets, so then neither the decoration nor the negative padding applies.
     */
    val gridMargin = if (isTablet) DimenUtils.getDimenPx(context, R.dimen.tile_grid_margin) else 0

    var iconPackMode = hooks.getForegroundState().value

    val scrollbar = ScrollbarController(scrollbarView, scrollbarHandle, this, gridConfig.resultHandler, gridConfig.overlayState, gridConfig.themeProvider, gridConfig.sectionPresenter, gridConfig.scrollbarConfig)
    val itemAnimator = SpringItemAnimator(recyclerView.context)
    val dragState = DragState(scrollbarView)

    /**
     * Callers set these and then call updatePaddingAndMargins, which reads them. top and bottom
     * become vertical padding; minStartMargin and endPadding adjust the start and end margins.
     */
    var top = 0
    var endPadding = 0
    var minStartMargin = 0
    var bottom = 0

    fun updatePaddingAndMargins() {
        AppLog.log("updatePaddingAndMargins")
        // Outside icon-pack mode the horizontal padding is -gridMargin, cancelling the
        // decoration's per-item offset. For example, with gridMargin 16 the padding is -16 and the
        // decoration adds +16, so items start at 0.
        val (horizontalMargin, start, end) = recyclerView.resources.run {
            if (iconPackMode) {
                val horizontalMargin = getDimensionPixelOffset(R.dimen.icon_pack_grid_horizontalMargin)
                Triple(0, horizontalMargin, horizontalMargin)
            } else {
                Triple(
                    -gridMargin,
                    getDimensionPixelOffset(R.dimen.tile_horizontalMargin),
                    getDimensionPixelOffset(R.dimen.tile_horizontalMargin_end_combined)
                )
            }
        }
        recyclerView.setPadding(horizontalMargin, top, horizontalMargin, bottom)
        recyclerView.apply {
            // Start is raised to at least minStartMargin and end grows by endPadding. For example,
            // start 8 with minStartMargin 24 gives 24; end 12 with endPadding 10 gives 22.
            val (listStart, listEnd) =
                listOf (
                    start.coerceAtLeast(minStartMargin),
                    end + endPadding
                )
            // Throws ClassCastException if the params are not MarginLayoutParams. The top and
            // bottom margins are read back and rewritten unchanged, so only the start and end
            // margins change.
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            val left = listStart ?: lp.marginStart
            val top = layoutParams.let {
                if(it is ViewGroup.MarginLayoutParams) it.topMargin else 0
            }
            val right = listEnd ?: lp.marginEnd
            val bottom = layoutParams.let {
                if(it is ViewGroup.MarginLayoutParams) it.bottomMargin else 0
            }
            lp.marginStart = left
            lp.topMargin = top
            lp.marginEnd = right
            lp.bottomMargin = bottom
            layoutParams = lp
        }
    }

    fun updateLayoutManager() {
        recyclerView.apply {
            if (iconPackMode) {
                // The icon pack grid is set once the list has been laid out
                doOnLayout {
                    recyclerView.layoutManager =
                        HomeIconPackGridLayoutManager(
                            recyclerView.context,
                            dragState,
                            tileSource.adapterHelper
                        )
                }
            } else if(isTablet) {
                layoutManager = HomeTabletGridLayoutManager(
                    context,
                    dragState, tileSource.adapterHelper
                ).apply {
                    isUsingSpansToEstimateScrollbarDimensions = false
                }
            } else {
                layoutManager = HomeListLayoutManager(context, dragState)
            }
        }

        // The scrollbar is disabled only in icon-pack mode.
        scrollbarView.setScrollbarEnabled(!iconPackMode)
        updatePaddingAndMargins()
    }

    /**
     * Returns null for any other layout manager and for NO_POSITION, as on an empty list. A
     * GridLayoutManager already matches the LinearLayoutManager branch.
     */
    fun firstVisiblePosition() = recyclerView.layoutManager.run {
        when(this) {
            is LinearLayoutManager -> findFirstVisibleItemPosition()
            is GridLayoutManager -> findFirstVisibleItemPosition()
            else -> null
        }.takeIf { it != RecyclerView.NO_POSITION }
    }

    fun setAnimationsEnabled(enabled: Boolean) {
        // Animations count as enabled when an animator is set. The call is a no-op if the state
        // already matches, and the same SpringItemAnimator instance is reused.
        if ((recyclerView.itemAnimator != null) == enabled) {
            return
        } else {
            recyclerView.itemAnimator = when(enabled) {
                true -> itemAnimator
                false -> null
            }
        }
    }

    fun setDraggingEnabled(enabled: Boolean) {
        // Only a HomeListLayoutManager gets edge padding toggled; other managers are left as they
        // are.
        recyclerView.layoutManager.let { lm -> when(lm) {
            is HomeListLayoutManager -> lm
            else -> null
        }?.apply {
            edgePaddingEnabled = enabled
        } }
    }

    init {
        // The adapter is set here, before the touch helper below is attached and before the layout
        // manager is chosen in the next init block.
        recyclerView.adapter = tileSource.adapterHelper
    }

    val helper = ItemTouchHelper(tileSource.layoutHelper).apply {
        attachToRecyclerView(this@TileGridController.recyclerView)
    }

    init {
        recyclerView.recycledViewPool.apply {
            // View types 0 and 10 keep up to 40 recycled views each; types 2, 18 and 6 keep one
            // each.
            setMaxRecycledViews(0, 40)
            setMaxRecycledViews(10, 40)
            setMaxRecycledViews(2, 1)
            setMaxRecycledViews(18, 1)
            setMaxRecycledViews(6, 1)
        }

        recyclerView.setHasFixedSize(true)


        val iconPackGestureDetector =
            TouchGestureListener(
                context,
                gestureConfig.configProvider,
                gestureConfig.eventLogger,
                gestureConfig.sharedPreferences,
                gestureConfig.scheduler
            )
        // The same listener is later handed to dragState, so drag and touch handling share one
        // detector.
        recyclerView.setOnTouchListener(iconPackGestureDetector)

        recyclerView.edgeEffectFactory = scrollbarView.EdgeFactory()

        scrollbarView.setScrollbar(scrollbar)
        if (gridMargin != 0) {
            recyclerView.addItemDecoration(OffsetDecoration())
        }

        updateLayoutManager()
        dragState.touchListener = iconPackGestureDetector
        recyclerView.scheduleLayoutAnimation()

        // When screenState is not HOME, an extra requestLayout runs before the list is revealed.
        val isOnePageMode = tileSource.run { screenState != HomeMode.HOME }
        setAnimationsEnabled(false)

        // The list starts invisible with animations off. After 250 ms, or 0 ms when animate is
        // false, a further post restores alpha and re-enables animations, so the initial item
        // binding is not animated.
        recyclerView.apply {
            alpha = 0f
            postDelayed({
                if (isOnePageMode) {
                    requestLayout()
                }
                post {
                    alpha = 1f
                    setAnimationsEnabled(true)
                }
            }, if(animate) 250L else 0L)
        }
    }
}
