/*
 * Shows a resize overlay with a padding handle and, when the current launcher item is a fully
 * configured widget tile, a second widget handle below it. Touches on either handle arrive in
 * onTouch, which drags the view while the finger moves and, on release, hands the handle's centre
 * and fling velocity to that handle's snapTo. Each handle tracks its position as a centre Y in
 * currentY, while the view's y is its top edge. Snapping the padding handle carries the widget
 * handle along and updates the layout; snapping the widget handle writes the new height into the
 * tile. On destroy both handles animate out, the dialog view is removed after a delay, and a
 * changed widget height is applied to the widget.
 */
package app.di

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import androidx.dynamicanimation.animation.DynamicAnimation as AnimationProperty
import androidx.dynamicanimation.animation.SpringForce as SpringConfig
import app.di.AbstractController as DialogHost
import app.di.ComponentScope as DialogOptions
import app.di.FeedRepository as Clock
import app.di.LayoutSettings as DialogLayout
import app.di.PresenterHost as HostActivity
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogDismissView
import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.launch

class ResizeDialog (
    activity: HostActivity,
    delegate: DialogHost,
    featureFlags: DialogOptions.FeatureFlags,
    dockLayout: DockLayout,
    hooks: ActivityHooks,
    widgetManager: WidgetManager,
    stateProvider: Clock
) : BaseDialog<DialogHost>(activity, delegate, featureFlags), View.OnTouchListener {

    /**
     * Assigned only in the second init block, and null unless the item is a WidgetTile whose
     * cellConfig, cellHeight and heightPx are all non-null.
     */
    val widgetHandle: WidgetHandle?
    val widgetManager: WidgetManager = widgetManager
    val stateProvider: Clock = stateProvider
    val widgetList: WidgetList = dockLayout.widgetList

    override val layoutResId: Int = R.layout.resize_dialog

    init {
        hooks.eventBus.post(LauncherEvent.SMOOTH_SCROLL_TO_TOP)
    }

    /**
     * Declaration order matters: dialogView must exist before PaddingHandle looks up its view in
     * it, and paddingHandle must exist before the init block below builds a WidgetHandle, whose
     * baseY reads paddingHandle.collapsedY.
     */
    val dialogView: ViewGroup = createView()
    val paddingHandle = PaddingHandle()
    var velocityTracker: VelocityTracker = VelocityTracker.obtain()

    val handleSize = dialogView.resources.getDimension(R.dimen.material72)
    /**
     * Lowest allowed handle centre: the layout height minus the larger inset and half the handle
     * size, e.g. 2000 - max(80, 120) - 36 = 1844.
     */
    val maxHandleY = layout.height - kotlin.math.max(
        layout.topInset.padding,
        layout.bottomInset.padding
    ) - (handleSize / 2).toInt()
    val maxDragY = maxHandleY.toFloat()
    /**
     * Gap between the finger and the view's top at ACTION_DOWN, so the view keeps the same offset
     * under the finger while dragging.
     */
    var dragOffsetY: Float = 0f
    val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()

    init {
        val dismissView = dialogView.findViewById<DialogDismissView>(R.id.dismiss_view)
        dismissView.setOnClickListener {
            dismiss()
        }
        var handle: WidgetHandle? = null
        val tile = stateProvider.getState().launcherItem
        if (tile is WidgetTile) {
            val cellConfig = tile.cellConfig
            if (cellConfig != null) {
                val cellHeight = cellConfig.cellHeight
                if (cellHeight != null) {
                    val heightPx = tile.heightPx
                    if (heightPx != null) {
                        handle = WidgetHandle(tile, cellHeight, heightPx)
                    }
                }
            }
        }
        this.widgetHandle = handle
    }

    /**
     * Any layout change closes the dialog instead of recomputing handle positions.
     */
    override fun onLayoutChanged(layout: DialogLayout) {
        dismiss()
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        paddingHandle.onGlobalLayout()
        this.widgetHandle?.onGlobalLayout()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Every event is fed to the tracker, so the velocity read at release covers the whole
        // gesture.
        velocityTracker.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragOffsetY = event.rawY - view.y
                widgetHandle?.let {
                    it.springAnimator.cancel()
                    // Only dragging the padding handle collapses the widget handle's buttons and
                    // switches it to the stiffer dragSpring, so it trails the padding handle
                    // closely.
                    if (view.id == R.id.resize_handle_padding) {
                        it.setExpanded(false)
                        it.setUndoVisible(false)
                        it.springAnimator.spring = it.dragSpring
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Keeps the view's top between 0 and maxDragY - handleSize, e.g. 1844 - 72 = 1772
                // at most.
                var delta = event.rawY - dragOffsetY
                if (delta <= 0f) {
                    delta = 0f
                } else if (delta + handleSize > maxDragY) {
                    delta = maxDragY - handleSize
                }
                view.y = delta
                if (view.id == R.id.resize_handle_padding) {
                    widgetHandle?.let {
                        val handleY = view.y + view.height / 2f
                        // Targets the widget handle's top so that its centre sits widgetHeight
                        // below the padding handle's centre.
                        it.springAnimator.animateTo(handleY + it.widgetHeight - it.container.height / 2f)
                    }
                }
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A unit of 1000 gives velocity in pixels per second, capped at the system's
                // maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity)
                val handle = when (view.id) {
                    R.id.resize_handle_padding -> paddingHandle
                    // The widget handle view gets this touch listener only when a WidgetHandle is
                    // constructed, so the non-null assertion holds for touches on it.
                    R.id.resize_handle_widget -> widgetHandle!!
                    else -> throw SwitchCaseException(view.id)
                }
                handle.snapTo((view.y + view.height / 2f).toInt(), velocityTracker.yVelocity)
                paddingHandle.updateUndoVisible()
                widgetHandle?.updateUndoVisible()
                // Both move buttons grow back after any release; setExpanded does nothing when a
                // button is already expanded.
                paddingHandle.setExpanded(true)
                widgetHandle?.setExpanded(true)
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        paddingHandle.release()
        widgetHandle?.release()
        velocityTracker.recycle()
    }

    /**
     * The spring configs are shared by snaps: expandSpring is critically damped, and
     * collapseSpring is softer and slightly bouncy.
     */
    abstract inner class ResizeHandle(handle: View) : ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

        val expandSpring = SpringConfig(0f).apply {
            setDampingRatio(1f)
            setStiffness(500f)
        }
        val collapseSpring = SpringConfig(0f).apply {
            setDampingRatio(0.85f)
            setStiffness(200f)
        }

        val container = handle
        val line = handle.findViewById<View>(R.id.line)
        val moveButton = handle.findViewById<View>(R.id.move_button)
        val undoButton = handle.findViewById<View>(R.id.undo_button)
        val undoTouchTarget = handle.findViewById<View>(R.id.undo_button_touch_target)
        /**
         * minValue 0 stops the spring from moving the container above the top of the dialog.
         */
        val springAnimator = SpringAnimator(handle, AnimationProperty.Y).apply {
            minValue = 0f
        }
        var currentY = 0
        @JvmField
        var expanded = false
        @JvmField
        var undoVisible = false

        init {
            undoTouchTarget.setOnClickListener(this)
            handle.setOnTouchListener(this@ResizeDialog)
        }

        abstract fun getCollapsedY(): Int

        abstract fun getExpandedY(): Int

        abstract fun clampY(y: Int): Int

        /**
         * Returns null when the state is unchanged, so callers chaining with ?. only adjust an
         * animation that really started.
         */
        fun setExpanded(expand: Boolean): ViewPropertyAnimator? {
            if (expanded == expand) {
                return null
            }
            expanded = expand
            val scale = if (expand) 1f else 0f
            return moveButton.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setStartDelay(0)
                .setDuration(200)
                .setInterpolator(if (expand) AnimInterpolators.ENTER else AnimInterpolators.EXIT)
        }

        fun setUndoVisible(visible: Boolean): ViewPropertyAnimator? {
            if (undoVisible == visible) {
                return null
            }
            undoVisible = visible
            val interpolator = if (visible) {
                AnimInterpolators.ENTER
            } else {
                AnimInterpolators.EXIT
            }
            val scale = if (visible) 1f else 0f
            // The touch target toggles at once, while the button scales, and spins by -360 degrees
            // when hiding.
            undoTouchTarget.visibility = if (visible) View.VISIBLE else View.GONE
            return undoButton.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setStartDelay(0)
                .setDuration(200)
                .setInterpolator(interpolator)
                .rotation(if (!visible) -360f else 0f)
        }

        /**
         * By default the undo button shows whenever the handle's centre is anywhere other than its
         * expanded position.
         */
        fun updateUndoVisible(visible: Boolean = currentY != getExpandedY()): ViewPropertyAnimator? {
            return setUndoVisible(visible)
        }

        /**
         * Clamps the target centre and animates only when it differs from the container's current
         * centre or a fling velocity is present; returns the clamped centre.
         */
        open fun snapTo(y: Int, velocity: Float): Int {
            currentY = clampY(y)
            updateUndoVisible()
            if (currentY != (container.y + container.height / 2f).toInt() || velocity != 0f) {
                animateTo(currentY, velocity)
            }
            return currentY
        }

        fun animateTo(top: Int, velocity: Float) {
            // Converts a centre to a top edge, e.g. centre 500 with a height of 72 gives 464.
            val castToY = top - container.height / 2f
            if (!(castToY >= 0)) {
                throw IllegalArgumentException("Animating to negative position $castToY = $top-(${container.height}) / 2f)")
            }
            // Zero velocity (undo taps, follow moves) uses the critically damped spring; a fling
            // uses the bouncier one.
            springAnimator.spring = if (velocity == 0f) expandSpring else collapseSpring
            springAnimator.velocity = velocity
            springAnimator.animateTo(castToY)
        }

        /**
         * Shrinks the line, hides undo quickly, collapses the move button after 140 ms, then
         * removes the whole dialog view after 250 ms, logging any failure.
         */
        open fun release() {
            line.animate()
                .scaleX(0f)
                .setDuration(200)
                .setInterpolator(AnimInterpolators.EXIT)
            setUndoVisible(false)?.setDuration(100)
            setExpanded(false)?.apply {
                setDuration(100)
                setStartDelay(140)
                setInterpolator(AnimInterpolators.EXIT)
            }
            // The container is fetched again inside the callback instead of reusing this
            // reference.
            val view = owner.getDialogContainer()
            view.postDelayed({
                try {
                    owner.getDialogContainer().removeView(dialogView)
                } catch (e: Exception) {
                    ErrorLogger.logExceptionWithoutContext(e)
                }
            }, 250)
        }

        /**
         * Tapping undo returns the handle to its expanded position unless it is already there.
         */
        override fun onClick(view: View) {
            val handleY = (container.y + container.height / 2f).toInt()
            if (handleY != getExpandedY()) {
                snapTo(getExpandedY(), 0f)
            }
        }

        /**
         * Each layout pass resets the handle to its collapsed centre and grows the line from a
         * pivot two thirds across its width.
         */
        override fun onGlobalLayout() {
            currentY = getCollapsedY()
            container.y = currentY - container.height / 2f
            line.pivotX = line.x + line.width * 2 / 3f
            line.animate()
                .scaleX(1f)
                .setDuration(400)
                .setInterpolator(AnimInterpolators.ENTER)
            setExpanded(true)
            updateUndoVisible()?.setStartDelay(100)
        }
    }

    inner class PaddingHandle
        : ResizeHandle(dialogView.findViewById(R.id.resize_handle_padding)) {

        @JvmField
        val collapsedY = layout.clampY(layout.maxY)
        @JvmField
        val expandedY: Int = run {
            if (layout.isWidgetMode) {
                val tile = stateProvider.getState().selectedWidget
                var height = tile?.cellConfig?.cellHeight ?: 0
                layout.clampY(layout.yOffset - height)
            } else {
                layout.defaultY()
            }
        }

        override fun getCollapsedY(): Int {
            return collapsedY
        }

        override fun getExpandedY(): Int {
            return expandedY
        }

        // After the layout's own clamp, caps the centre so that the widget handle below still fits
        // above maxHandleY, but never lower than layout.minY; e.g. maxHandleY 1844 and
        // widgetHeight 400 give a cap of 1444, raised to 1500 if minY is 1500.
        override fun clampY(y: Int): Int {
            val scaled = layout.clampY(y)
            val max = kotlin.math.max(
                maxHandleY - (widgetHandle?.widgetHeight ?: 0),
                layout.minY
            )
            return if (scaled < max) scaled else max
        }

        // The widget handle's currentY is set directly here, so its own clamp and tile update are
        // skipped while it follows.
        override fun snapTo(y: Int, velocity: Float): Int {
            val snappedPadding = super.snapTo(y, velocity)
            val handle = widgetHandle
            if (handle != null) {
                // The widget handle follows the padding handle at the current widget height.
                handle.currentY = handle.widgetHeight + snappedPadding
                if (handle.currentY != (handle.container.y + handle.container.height / 2f).toInt()) {
                    handle.animateTo(
                        handle.widgetHeight + snappedPadding,
                        0f
                    )
                }
            }
            // Tells the layout the padding handle's new centre.
            this@ResizeDialog.layout.widgetY(snappedPadding)
            return snappedPadding
        }

    }

    inner class WidgetHandle(
        val tile: WidgetTile,
        val cellHeight: Int,
        val heightPx: Int
    ) : ResizeHandle(dialogView.findViewById(R.id.resize_handle_widget)) {

        /**
         * Distance from the padding handle's centre to the widget handle's centre, starting at the
         * tile's pixel height.
         */
        var widgetHeight: Int = heightPx
        val baseY: Int
        val dragSpring: SpringConfig

        init {
            baseY = paddingHandle.collapsedY + widgetHeight
            // Stiffer than both shared springs; used only while the padding handle is being
            // dragged.
            dragSpring = SpringConfig(0f).apply {
                setDampingRatio(1f)
                setStiffness(1800f)
            }
        }

        /**
         * Works relative to the padding handle's live centre: the offset goes through clampFloat
         * with the tile bounds' height, then back to an absolute centre limited with clampInt to 0
         * and maxHandleY.
         */
        override fun clampY(y: Int): Int {
            val handleCenter = paddingHandle.container.y + paddingHandle.container.height / 2f
            return y
                .minus(handleCenter)
                .toInt()
                .clampFloat(
                    tile.bounds()
                        .heightPx
                )
                .plus(handleCenter)
                .plus(0)
                .toInt()
                .clampInt(
                    0,
                    maxHandleY
                )
        }

        override fun snapTo(y: Int, velocity: Float): Int {
            val snappedWidget = super.snapTo(y, velocity)
            // The new height is measured from the padding container's actual centre, not from its
            // stored currentY.
            widgetHeight = snappedWidget - (paddingHandle.container.y + paddingHandle.container.height / 2f).toInt()
            tile.height = widgetHeight
            // When a presenter is set, the first list item matching it is removed from the screen.
            if (widgetList.presenter != null) {
                val listItems = widgetList.items
                for (i in listItems.indices) {
                    if (ObjectsUtil.matches(listItems[i], widgetList.presenter)) {
                        widgetList.screen.removeItemAt(i)
                        break
                    }
                }
            }
            return snappedWidget
        }

        override fun getCollapsedY(): Int {
            return baseY
        }

        override fun getExpandedY(): Int {
            // Expanded means exactly one cell height below the padding handle's current centre.
            return 0 + paddingHandle.currentY + cellHeight
        }

        override fun release() {
            super.release()
            // The widget is resized only if the tile has no pixel height or its height differs
            // from the one at opening; the call runs in a coroutine on coroutineScope.
            if (tile.heightPx == null || heightPx != tile.heightPx) {
                coroutineScope.launch {
                    tile.resizeWidget(widgetManager)
                }
            }
        }
    }
}
