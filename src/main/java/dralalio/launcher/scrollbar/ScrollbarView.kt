package dralalio.launcher.scrollbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import app.di.GestureHelper
import app.di.IconSection
import app.di.ScrollbarController
import app.di.TextSection
import dralalio.launcher.R
import dralalio.launcher.ui.RubberBandLayout

/**
 * The home list's container (home_activity.xml wraps the RecyclerView in it): a RubberBandLayout
 * (the list's edge effects come from its EdgeFactory) that draws the section scrollbar of its
 * ScrollbarController over the list, at the end edge (start edge in RTL).
 *
 * On each start HomeActivity plays showAnimation from 0 to hiddenOffset (-72 dp): the column slides
 * in from beyond its edge and rests in place once the slide ends.
 * Touches on the column pick the section under the finger (onTouchEvent).
 */
class ScrollbarView(context: Context, attrs: AttributeSet?) : RubberBandLayout(context, attrs) {

    private var scrollbar: ScrollbarController? = null
    private var scrollbarEnabled = true

    var hiddenOffset = 0f
    val showAnimation = ShowAnimation()

    /** The insets HomeActivity reserves at the top and bottom (status bar, scrims). */
    var topInset = 0
    var bottomInset = 0
    var hasTopInset = false
    var hasBottomInset = false

    /** Bit 1: top inset changed, bit 2: bottom inset changed since the last draw. */
    var pendingChanges = 0

    private val textColor: Int
    private val textShadowColor: Int

    init {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(intArrayOf(R.attr.textColorOnWallpaper, R.attr.shadowColorOnWallpaper))
        try {
            textColor = a.getColor(0, Color.WHITE)
            // An unset shadow colour is 0 (transparent), which ScrollbarController takes as no shadow.
            textShadowColor = a.getColor(1, 0)
        } finally {
            a.recycle()
        }
    }

    fun getTextColorOnWallpaper(): Int = textColor

    fun getTextShadowColorOnWallpaper(): Int = textShadowColor

    fun setScrollbar(scrollbar: ScrollbarController) {
        this.scrollbar = scrollbar
        invalidate()
    }

    /** Icon pack mode turns the scrollbar off (TileGridController). */
    fun setScrollbarEnabled(enabled: Boolean) {
        if (scrollbarEnabled != enabled) {
            scrollbarEnabled = enabled
            invalidate()
        }
    }

    /** The controller lays the bar out along the view's width. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val bar = scrollbar ?: return
        bar.viewWidth = w.toFloat()
        bar.updateScrollbarLayout()
    }

    /** A press on the bar's column, outside the bottom gesture area, is the scrollbar's. */
    private fun isOnBar(bar: ScrollbarController, event: MotionEvent): Boolean {
        val rect = bar.handleRect
        val inColumn = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x <= rect.right else event.x >= rect.left
        return scrollbarEnabled && bar.sections.isNotEmpty() && inColumn && event.y >= rect.top &&
            event.y <= rect.bottom && !bar.gestureRect.contains(event.x, event.y)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val bar = scrollbar
        return bar != null && event.actionMasked == MotionEvent.ACTION_DOWN && isOnBar(bar, event) ||
            super.onInterceptTouchEvent(event)
    }

    /**
     * While a finger is on the bar the section under it is the current one: the controller's poll
     * (pollSectionState) opens the list at that section; lifting the finger hides the bar again.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bar = scrollbar
        if (bar == null || !bar.isTouching && !(event.actionMasked == MotionEvent.ACTION_DOWN && isOnBar(bar, event))) {
            return super.onTouchEvent(event)
        }
        (bar.gestureHelper.impl as GestureHelper.GestureDetectorImpl).detector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                bar.isTouching = true
                bar.isVisible = true
                bar.pressAnimator.start()
                bar.updateVisibilityAnimation()
                follow(bar, event)
            }
            MotionEvent.ACTION_MOVE -> follow(bar, event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                bar.isTouching = false
                bar.hideScrollbar(true)
            }
        }
        return true
    }

    private fun follow(bar: ScrollbarController, event: MotionEvent) {
        bar.lastTouchX = event.x
        bar.lastTouchY = event.y
        bar.targetScrollY = event.y
        bar.smoothScrollHandle(true)
        val index = ((event.y - bar.handleRect.top) / bar.sectionHeight).toInt().coerceIn(0, bar.sections.lastIndex)
        if (index != bar.activeIndex) {
            val polling = bar.currentSection != null
            bar.activeIndex = index
            bar.setCurrentSection(bar.sections[index])
            if (!polling) bar.pollSectionState()
        }
        bar.updateHandlePosition()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        pendingChanges = 0
        val bar = scrollbar ?: return
        if (!scrollbarEnabled || bar.sections.isEmpty()) return
        val rect = bar.handleRect
        // The start's slide ends at hiddenOffset, the column's place at rest; until then the column
        // is pushed out towards the edge it sits on.
        val shift = if (showAnimation.isRunning) showAnimation.value - hiddenOffset else 0f
        val centerX = rect.centerX() + if (layoutDirection == LAYOUT_DIRECTION_RTL) -shift else shift
        val paint = bar.labelPaint
        for ((index, section) in bar.sections.withIndex()) {
            val item = section.item
            if (item is IconSection) {
                // An icon section's icon is a text line high, centred in its slot.
                val size = paint.descent() - paint.ascent()
                val left = (centerX - size / 2f).toInt()
                val top = (rect.top + index * bar.sectionHeight + (bar.sectionHeight - size) / 2f).toInt()
                item.iconRes.setBounds(left, top, left + size.toInt(), top + size.toInt())
                item.iconRes.draw(canvas)
                continue
            }
            val text = (item as? TextSection)?.text ?: continue
            val top = rect.top + index * bar.sectionHeight + bar.textYPosition
            canvas.drawText(text, centerX - paint.measureText(text) / 2f, top - paint.ascent(), paint)
        }
    }

    /** The slide of the column between two offsets; value is the current offset. */
    inner class ShowAnimation {
        var from = 0f
        var to = 0f
        var isRunning = false
        var value = 0f
            private set

        private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = resources.getInteger(R.integer.scrollbar_animation_time_press).toLong()
            addUpdateListener {
                value = from + (to - from) * it.animatedFraction
                if (it.animatedFraction >= 1f) this@ShowAnimation.isRunning = false
                invalidate()
            }
        }

        fun start() {
            value = from
            animator.start()
        }
    }
}
