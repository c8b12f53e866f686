package app.di

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator
import androidx.annotation.AttrRes
import androidx.dynamicanimation.animation.SpringAnimation
import org.koin.core.context.GlobalContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The parts of the Pro card (UnlockedPurchaseCard, the Pro screen of a user with Pro) that no file
 * of the tree holds; written from the card, with only the members it calls.
 */

/**
 * The card's view animations (its name for them is ActivityOptionsHelper): the backgrounds fade
 * in, the cover, the texts and the buttons show (fadeOut, reveal) and hide again, all animated.
 */
object PurchaseCardAnimations {
    @JvmField
    val interpolator: Interpolator = AnimInterpolators.decelerate

    fun fadeIn(view: View, duration: Long): ViewPropertyAnimator = ActivityOptionsHelper.fadeIn(view, duration)

    /** Shows [view] from its transparent start (the card's cover, texts and buttons). */
    fun fadeOut(view: View, duration: Long): ViewPropertyAnimator =
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator)

    /** Shows the gradient behind the card. */
    fun reveal(view: View, duration: Long): ViewPropertyAnimator = fadeIn(view, duration)

    /** Hides [view] with a short fade. */
    fun hide(view: View): ViewPropertyAnimator =
        view.animate().alpha(0f).setDuration(300).setInterpolator(ActivityOptionsHelper.accelerate)
}

/** Suspends until the animation ends. */
suspend fun ViewPropertyAnimator.awaitAnimation() = await()

/** Springs to [position] from where the property is now. */
fun SpringAnimation.animateTo(position: Float) = animateToFinalPosition(position)

/** Suspends until the spring comes to rest (AnimationAwaiter.awaitRemoval). */
suspend fun SpringAnimation.awaitSpring() {
    suspendCoroutineUninterceptedOrReturn { AnimationAwaiter.awaitRemoval(this, it) }
}

/** The speed (px per second) the card's floating spring is kicked with before it starts. */
var SpringAnimation.target: Float
    @Deprecated("Only set", level = DeprecationLevel.HIDDEN)
    get() = throw UnsupportedOperationException()
    set(value) {
        setStartVelocity(value)
    }

fun Context.resolveThemeColor(@AttrRes attr: Int): Int = resolveColor(attr)

/** The Play subscription pages the card's buttons open, through the Pro promotion. */
object HelpUtils {
    /** "Manage subscription": the Play subscriptions page. */
    fun openSubscriptionCenter(activity: Activity) =
        GlobalContext.get().get<FeaturePreviewManager>().openSubscriptionSettings(null)

    /** "Upgrade to yearly" or "Downgrade to monthly": the subscription is changed in Play's subscriptions page. */
    fun openShop(activity: Activity) = openSubscriptionCenter(activity)
}
