package dralalio.launcher.scrollbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import app.di.ScrollbarController
import app.di.TextSection
import dralalio.launcher.R
import dralalio.launcher.ui.RubberBandLayout

/**
 * The home list's container (home_activity.xml wraps the RecyclerView in it): a RubberBandLayout
 * (the list's edge effects come from its EdgeFactory) that draws the section scrollbar of its
 * ScrollbarController over the list, at the end edge (start edge in RTL).
 *
 * The column is drawn shifted towards the edge by the current value of showAnimation; at rest it
 * sits at hiddenOffset (HomeActivity sets -72 dp and plays the slide from 0 on each start).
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

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        pendingChanges = 0
        val bar = scrollbar ?: return
        if (!scrollbarEnabled || bar.sections.isEmpty()) return
        val rect = bar.handleRect
        val offset = if (showAnimation.isRunning) showAnimation.value else hiddenOffset
        // A negative offset moves the column out over the edge it sits on.
        val centerX = rect.centerX() + if (layoutDirection == LAYOUT_DIRECTION_RTL) offset else -offset
        val paint = bar.labelPaint
        for ((index, section) in bar.sections.withIndex()) {
            val item = section.item as? TextSection ?: continue
            val top = rect.top + index * bar.sectionHeight + bar.textYPosition
            canvas.drawText(item.text, centerX - paint.measureText(item.text) / 2f, top - paint.ascent(), paint)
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
