/*
 * Runs a floating action button's coin-flip sequence as one suspend call. A start sound and a coin
 * animation run in their own coroutines while a spring animation, given an initial velocity and a
 * FabTranslationListener, plays, and flip suspends until the spring ends. It then cancels those
 * two jobs, starts an end sound, notifies completion, eases rotationX back to zero, waits, and
 * turns the button edge-on to swap in a new icon before turning it back. One MediaPlayer serves
 * both sounds and is released last.
 */
package app.di

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import dralalio.launcher.R
import app.di.AnimatorEndListener as AnimationEndResumer
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FabFlipController(
    private val fab: FloatingActionButton,
    private val resId: Int,
    private val flow: CoinFlipSettings,
    private val prefs: SharedPreferences,
    private val springStiffness: Float,
    private val springDamping: Float,
    private val completion: NetworkStatus,
    private val velocity: Float,
    private val icon: Drawable
) {
    /**
     * Cancelling the caller while it waits on the reset or either turn half cancels that animator
     * through its invokeOnCancellation hook.
     */
    suspend fun flip(scope: CoroutineScope) {
        // Both sound coroutines share this player, so it is released only after endSound has
        // joined.
        val player = MediaPlayer()
        val startSound = scope.launch {
            playRawResource(player, fab.resources, R.raw.cf_start)
        }
        val coin = scope.launch {
            runCoinFlipAnimation(prefs, fab, resId, flow)
        }
        val spring = SpringAnimator(springStiffness, springDamping)
        spring.addUpdateListener(FabTranslationListener(fab))
        spring.setStartVelocity(velocity)
        spring.start()
        // wait until the spring settles
        suspendCoroutine<Unit> { cont ->
            spring.addEndListener(ResumeOnSpringEndListener(cont))
        }
        // The coin and start-sound jobs are cancelled only after the spring has ended, so they
        // last as long as the spring moves.
        coin.cancel()
        startSound.cancel()
        val endSound = scope.launch {
            playRawResource(player, fab.resources, R.raw.cf_end)
        }
        completion.onFlipFinished()
        // return to default rotation
        val resetAnimator = ObjectAnimator.ofFloat(fab, View.ROTATION_X, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 50
        }
        resetAnimator.start()
        // check throws IllegalStateException if start() did not leave the animator started.
        check(resetAnimator.isStarted)
        // If the reset already finished inside start(), a listener added now would never get an
        // end callback, so the wait is skipped.
        if (resetAnimator.isRunning) {
            suspendCancellableCoroutine<Unit> { cont ->
                resetAnimator.addListener(AnimationEndResumer(cont))
                resetAnimator.addListener(AnimationCancelHandler(cont))
                cont.invokeOnCancellation { resetAnimator.cancel() }
            }
        }
        // Pause of 800 ms between the reset and the icon turn.
        delay(800)
        // First half turns 0 to 90 degrees in 80 ms, leaving the button edge-on when the icon
        // changes.
        val part1 = ObjectAnimator.ofFloat(fab, View.ROTATION_X, 0f, 90f).apply {
            interpolator = LinearInterpolator()
            duration = 80
        }
        suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
            part1.addListener(SwapIconOnAnimationEndListener(cont, fab, icon))
            // The listener is added before start() so an immediate end still resumes the
            // coroutine.
            part1.start()
            cont.invokeOnCancellation { part1.cancel() }
        }
        // The second half starts at -90 so the button keeps turning the same way back to face-on;
        // the two halves take 160 ms in all.
        val part2 = ObjectAnimator.ofFloat(fab, View.ROTATION_X, -90f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 80
        }
        suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
            part2.addListener(ResumeOnAnimationEndListener(cont))
            part2.start()
            cont.invokeOnCancellation { part2.cancel() }
        }
        // Joining first keeps the player alive until the end-sound coroutine completes.
        endSound.join()
        player.release()
    }

    /**
     * Animator.cancel() also calls onAnimationEnd, and the isActive guard stops that call from
     * resuming a continuation that was already cancelled.
     */
    private class ResumeOnAnimationEndListener(
        private val completion: CancellableContinuation<Unit>
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (completion.isActive) {
                completion.resume(Unit)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private class SwapIconOnAnimationEndListener(
        private val completion: CancellableContinuation<Unit>,
        private val fab: FloatingActionButton,
        private val icon: Drawable,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // The icon is set even when the end follows a cancel, because onAnimationEnd runs in
            // both cases.
            fab.setImageDrawable(icon)
            if (completion.isActive) {
                completion.resume(Unit)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
