/*
 * Shows a full-container onboarding overlay that fades in, pulses the right handle and then the
 * left, and then dismisses itself. Construction builds the content view, hooks insets into
 * padding, and replaces the side scrims when the wallpaper is not dark. It then launches the
 * reveal coroutine on scope. pulseView suspends on each animation, so the steps run strictly one
 * after another. dismiss fades the view out, detaches it from the host container, then runs the
 * base dismissal.
 */
package app.di

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.di.ComponentScope
import app.di.ComponentScope as BaseDialog
import app.di.DialogRequest as DialogState
import common.ScrimFactory as ScrimDrawables
import dralalio.launcher.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AlphabetOnboardingDialog(
    host: PresenterHost,
    state: DialogState,
    featureFlags: ComponentScope.FeatureFlags,
) : BaseDialog<DialogState>(host, state, featureFlags) {
    /**
     * Built during property initialization, so it already exists when init looks up its children.
     */
    private val rootView: ViewGroup = createContentView()

    override val layoutId: Int
        get() = R.layout.dialog_alphabet_onboarding

    /** The dialog covers the host's whole content. */
    override val sheetRoot: ViewGroup
        get() = presenterHost.container

    init {
        // Vertical padding is computed from initialPadding rather than the current padding. Left
        // and right keep their current values.
        rootView.attachInsetsListener { view, insets, initialPadding, initialMargin ->
            val systemWindowBox: View = rootView.findViewById(R.id.system_window_box)
            systemWindowBox.setPadding(
                systemWindowBox.paddingLeft,
                initialPadding.top + insets.topInset + windowMetrics.toolbarOffset,
                systemWindowBox.paddingRight,
                initialPadding.bottom + insets.bottomInset
            )
        }

        val scrimViewLeft: View = rootView.findViewById(R.id.scrim_view_left)
        val scrimViewRight: View = rootView.findViewById(R.id.scrim_view_right)

        val isOnWallpaperDark = DimenUtils.resolveBoolean(host.gestureDetector, R.attr.isOnWallpaperDark)
        // Scrim backgrounds are replaced only when the wallpaper is not dark; otherwise the
        // layout's own backgrounds stay.
        if (!isOnWallpaperDark) {
            val scrimColorIntense = context.colorOf(R.color.scrim_intense)
            scrimViewLeft.background = ScrimDrawables.create(scrimColorIntense, 8, Gravity.START)
            scrimViewRight.background = ScrimDrawables.create(scrimColorIntense, 8, Gravity.END)
        }

        // Starts fully transparent for fadeIn. Both handles stay hidden until their own pulse
        // begins.
        rootView.alpha = 0f

        val handleLeft: View = rootView.findViewById(R.id.handle_left)
        val handleRight: View = rootView.findViewById(R.id.handle_right)
        handleLeft.visibility = View.INVISIBLE
        handleRight.visibility = View.INVISIBLE

        // Each await suspends until its animation ends, so the right handle finishes pulsing
        // before the left appears. onRevealComplete runs only after both.
        scope.launch {
            ActivityOptionsHelper.fadeIn(rootView, 300).await()
            delay(200)

            handleRight.visibility = View.VISIBLE
            pulseView(handleRight)
            handleLeft.visibility = View.VISIBLE
            pulseView(handleLeft)

            onRevealComplete()
        }
    }

    /** The hint has been shown (both handles pulsed): the overlay, which nothing else closes, goes away. */
    private fun onRevealComplete() = dismiss()

    /**
     * The view is removed only after the fade-out completes, and super.dismiss runs last.
     */
    override fun dismiss() {
        scope.launch {
            ActivityOptionsHelper.fadeOut(rootView).await()
            presenterHost.container.removeView(rootView)
            super.dismiss()
        }
    }

    private suspend fun pulseView(view: View) {
        view.scaleY = 0f
        view.scaleX = 0f
        view.pivotX = view.width / 2f
        // With the pivot at top-center, the handle grows downward from its top edge.
        view.pivotY = 0f

        view.animate()
                .scaleX(1f).setInterpolator(AnimInterpolators.decelerate).setDuration(300)
                .scaleY(1f)
                .await()

        // Moving the pivot to the bottom makes the handle shrink toward its bottom edge.
        view.pivotY = view.height.toFloat()

        view.animate()
                .scaleX(0f)
                .scaleY(0f).setDuration(250).setInterpolator(AnimInterpolators.accelerate)
                .await()
    }
}
