package app.di

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import dralalio.launcher.R
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import androidx.dynamicanimation.animation.DynamicAnimation as ViewAnimProperties
import androidx.dynamicanimation.animation.SpringAnimation as SpringAnimator
import androidx.dynamicanimation.animation.SpringForce as SpringSpec
import app.di.BaseLauncherActivity as HostContext
import app.di.BaseLauncherActivity as OverlayActivity
import app.di.PurchaseViewModel as OverlayScope
import app.di.SubscriptionPrefs as OverlayConfig

/**
 * Base for bottom overlays: inflates layoutRes into the host container, hides it until first
 * layout, then slides it up with a spring.
 */
abstract class OverlayBase(
    val host: OverlayHost,
    @JvmField val config: OverlayConfig,
    layoutRes: Int
) : ViewTreeObserver.OnGlobalLayoutListener,
    OverlayState.Observer {

    @JvmField val activity: HostContext = host.hostContext()
    val context: Context = activity
    @JvmField val scope: OverlayScope = host.createScope()

    val parentView = (context as OverlayActivity).container
    @JvmField val overlayView = (context as Activity).layoutInflater
        .inflate(layoutRes, parentView, false) as ViewGroup

    val headerText: TextView = overlayView.findViewById(R.id.header_text_view)

    val primaryButton = overlayView.findViewById<TextView>(R.id.button_primary)
    @JvmField val secondaryButton = overlayView.findViewById<TextView>(R.id.button_secondary)

    open val statusText: TextView?
        get() = null

    /** The sheet's notice (a plan sheet's renewal and trial terms); null in sheets without one. */
    @JvmField val noticeView: TextView? = overlayView.findViewById(R.id.notice_text_view)

    @JvmField val resources: Resources = context.resources

    var infoText: TextView? = null

    /** The status text whose elevation pulses once the sheet has slid in (runOverlayLayout). */
    var highlightedText: TextView? = null

    val loadingText: TextView by lazy { overlayView.findViewById<TextView>(R.id.loading_text_view) }

    val loadingAnimation: LottieAnimationView by lazy {
        overlayView.findViewById<LottieAnimationView>(R.id.loading_animation_view)
    }

    val slideAnimator =
        SpringAnimator(overlayView, ViewAnimProperties.TRANSLATION_Y)

    var highlightAnimator: SpringAnimator? = null

    init {
        slideAnimator.configureSpring(150f)

        parentView.addView(overlayView)
        // Stays invisible until onGlobalLayout starts the slide, so it does not flash at its
        // resting position before the first measure.
        overlayView.visibility = View.INVISIBLE

        // Runs once: onGlobalLayout removes this listener before doing anything else.
        overlayView.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Keep the content clear of the bottom system inset
        overlayView.attachInsetsListener { view, initialPadding, insets, _ ->
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                insets.bottom + initialPadding.bottom
            )
        }
    }

    abstract fun initHost()

    open suspend fun dismiss() {
        slideAnimator.animateToFinalPosition(parentView.height.toFloat())
        highlightAnimator?.cancel()
        highlightAnimator = null
        // Wait for the slide-out animation to end before detaching the view
        if (slideAnimator.running) {
            // Suspends dismiss until the end listener resumes it, so the view is not removed while
            // it is still sliding out.
            suspendCoroutine<Unit> { continuation ->
                val listener = ResumeOnEndListener(slideAnimator, continuation)
                // A second dismiss during the same slide would otherwise register another listener
                // for this animator.
                slideAnimator.addEndListener(listener)
            }
        }
        // Reached right away when the slide was not running, for example a zero-height parent
        // giving no travel.
        parentView.removeView(overlayView)
    }

    override fun onStart() {}

    override fun onStateChanged(state: OverlayState) {}
    override fun onStateExit(state: OverlayState) {}

    override fun onDestroy() {}

    override fun onGlobalLayout() {
        overlayView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Skipped when the parent has not been laid out yet, because the slide (runOverlayLayout)
        // needs a measured height to start from.
        activity.lifecycleScope.launch {
            if (parentView.height > 0) {
                runOverlayLayout()
            }
        }
        // Reports the height on the first layout even when the slide is skipped.
        host.onHeightMeasured(overlayView.height)
    }

    fun setupElevationHighlight(view: View) {
        highlightAnimator = SpringAnimator(view, ViewProperties.ELEVATION, 0f).apply {
            spring = SpringSpec(0f).apply {
                setStiffness(5f)
                // A damping ratio of 0 keeps the spring oscillating, so the elevation keeps
                // pulsing until dismiss cancels it.
                setDampingRatio(0f)
            }
            // Scaled by density, so the start velocity is 5 dp per second, e.g. 15 px at density
            // 3.
            setStartVelocity(5f * context.resources.displayMetrics.density)
            animateToFinalPosition(activity.resources.getDimension(R.dimen.elevation_purchase_button_highlighted))
        }
    }

    companion object
}

// Joins: OverlayBase's names for the members the host and the spring animation hold under others.

private fun OverlayHost.hostContext(): HostContext = getGestureDetector()

/** Springs with [stiffness] and the default (critical) damping. */
private fun SpringAnimator.configureSpring(stiffness: Float) = AnimationAwaiter.setSpring(this, stiffness, SpringSpec.DAMPING_RATIO_NO_BOUNCY, null)

private val SpringAnimator.running: Boolean get() = isRunning

/** Springs the sheet to [position] (runOverlayLayout's slide). */
fun SpringAnimator.animateTo(position: Int) = animateToFinalPosition(position.toFloat())

/** Suspends until the spring has come to rest; returns at once when it is not running (awaitRemoval). */
suspend fun SpringAnimator.awaitEnd() = awaitRemoval()

/** Resumes [continuation] once [animation] ends, and stops listening. */
private class ResumeOnEndListener(
    private val animation: SpringAnimator,
    private val continuation: kotlin.coroutines.Continuation<Unit>,
) : ViewAnimProperties.OnAnimationEndListener {
    override fun onAnimationEnd(animation: ViewAnimProperties<*>?, canceled: Boolean, value: Float, velocity: Float) {
        this.animation.removeEndListener(this)
        continuation.resume(Unit)
    }
}
