/*
 * Shows the unlocked subscription card. The card rises from a cover, then floats on a spring while
 * an expanding radial gradient and staggered PurchaseCardAnimations calls bring in the
 * member-since text and buttons. The init block wires up the optional buttons from billing and
 * preference flags that are read once. create starts tilt listening, may launch state observation,
 * and runs createContent's timed sequence. onStart, onStop, destroy, startShadow and the
 * gradient's end listener all share isAnimating to control the float, and destroy slides the card
 * back onto the cover before calling super.destroy.
 */
package app.di

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import dralalio.launcher.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.hypot
import androidx.dynamicanimation.animation.SpringAnimation as PropertyAnimatorCompat
import androidx.dynamicanimation.animation.DynamicAnimation as SpringProperties
import app.di.AndroidVersions.isAtLeastQ
import app.di.OverlayState as OverlayEvent
import app.di.PurchaseCardAnimations as ActivityOptionsHelper

class UnlockedPurchaseCard(
  host: OverlayHost,
  subscriptionPrefs: SubscriptionPrefs,
  private val stateSource: FeaturePreviewManager,
  internal val billingRepository: BillingRepository,
  private val viewFilter: ViewFilter,
  private val callbacks: NetworkStatus
) : ViewContainer(host, R.layout.purchase_activity_unlocked),
  OverlayEvent.OverlayStateObserver {
  /**
   * Read by create and onEvent: while it is false, each of those calls launches another
   * observeStateJob(viewFilter) in scope.
   */
  internal var isInitialized = false
  /**
   * The !! on every lookup makes construction throw at once if the inflated layout lacks one of
   * these ids.
   */
  private val cardView = view.findViewById<View>(R.id.card_view)!!
  private val primaryBackground = view.findViewById<View>(R.id.background_primary_view)!!
  private val secondaryBackground = view.findViewById<View>(R.id.background_secondary_view)!!
  private val cardCover = view.findViewById<View>(R.id.card_cover)!!
  private val manageButton = view.findViewById<TextView>(R.id.manage_sub_button)!!
  private val guidelineBottom = view.findViewById<View>(R.id.guideline_bottom)!!
  private val changePeriodButton =
    view.findViewById<TextView>(R.id.change_sub_period_button)!!
  private val discoverButton = view.findViewById<TextView>(R.id.discover_features_button)!!
  private val memberSincePrefix =
    view.findViewById<TextView>(R.id.member_since_prefix_text_view)!!
  internal val memberSinceDate =
    view.findViewById<TextView>(R.id.member_since_date_text_view)!!
  private val memberSinceSuffix =
    view.findViewById<TextView>(R.id.member_since_suffix_text_view)!!
  private val gradientView = view.findViewById<View>(R.id.card_background_gradient_view)!!
  /**
   * Started in both create and onStart, and stopped only in onStop.
   */
  private var tiltListener = TiltController(activity, cardView, callbacks)
  /**
   * Spring on translationY with final position 0: createContent first offsets the card to the
   * cover, and this spring pulls it back to rest.
   */
  private val liftSpring = PropertyAnimatorCompat<View>(cardView, SpringProperties.TRANSLATION_Y, 0f)
    .also {
      AnimationAwaiter.springTo(it, 50f, LIFT_DAMPING)
    }
  // Undamped spring on the same property, kicked with a velocity to make the card float
  private val shadowSpring = PropertyAnimatorCompat<View>(cardView, SpringProperties.TRANSLATION_Y, 0f)
    .also {
      AnimationAwaiter.springTo(it, 2f, 0f)
    }
  /**
   * Set by startShadow and cleared by onStop, destroy, or the gradient end listener, which clears
   * it only when shadowSpring is no longer running.
   */
  private var isAnimating = false
  /**
   * Both flags are read once, so init, createContent and destroy branch on the same values, and
   * any button made visible here is also animated and hidden later.
   */
  private val showManageButton = billingRepository.billingClient.hasActiveSubscription
  private val showChangePeriod = subscriptionPrefs.isShowMonthlySub

  init {
    cardCover.alpha = 0f
    cardCover.elevation = activity.resources.getDimension(R.dimen.elevation_pro_background)
    // Keeps the guideline's begin offset equal to the top system-gesture inset on Q and later, or
    // 0 before that; layoutParams are reassigned only on a change, so unchanged insets cause no
    // new layout pass.
    guidelineBottom.attachInsetsListener { v, insets, _, _ ->
      val topInset = if (isAtLeastQ) {
        insets.getInsets(WindowInsetsCompat.Type.systemGestures())
      } else {
        Insets.NONE
      }.top
      val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams
      if (layoutParams.guideBegin != topInset) {
        layoutParams.guideBegin = topInset
        guidelineBottom.layoutParams = layoutParams
      }
    }
    if (showManageButton) {
      manageButton.visibility = View.VISIBLE
      manageButton.alpha = 0f
      manageButton.setOnClickListener { HelpUtils.openSubscriptionCenter(activity) }
    }
    if (showChangePeriod) {
      changePeriodButton.visibility = View.VISIBLE
      changePeriodButton.alpha = 0f
      // The label is chosen asynchronously: monthly offers the yearly upgrade, yearly offers the
      // monthly downgrade, and any other result returns early, keeping the layout's text.
      activity.lifecycleScope.launch {
        val textRes = when (billingRepository.queryInventory()) {
          BillingPeriod.MONTHLY -> R.string.sub_button_upgrade_to_yearly
          BillingPeriod.YEARLY -> R.string.sub_button_downgrade_to_monthly
          else -> return@launch
        }
        changePeriodButton.setText(textRes)
      }
      changePeriodButton.setOnClickListener {
        HelpUtils.openShop(activity)
      }
    }
    discoverButton.setOnClickListener {
      host.skipBack(OverlayHost.BackPosition.FEATURES)
    }
  }

  /**
   * Each awaited step must finish before the next begins, so the card only appears after the
   * secondary background and the cover animation are done.
   */
  override suspend fun createContent() {
    ActivityOptionsHelper.fadeIn(secondaryBackground, 300)
      .awaitAnimation()
    primaryBackground.alpha = 0f
    ActivityOptionsHelper.fadeOut(cardCover, 1000).awaitAnimation()

    // Puts the card's top at the cover's y; for example, with the cover at 400 and the card at
    // 100, translationY becomes 300, and liftSpring then brings it to 0.
    cardView.translationY = cardCover.y - cardView.y

    // Adds the card's elevation to each of these views' z, so they are not drawn beneath the card
    // once it becomes visible.
    cardCover.translationZ = cardView.elevation
    memberSincePrefix.translationZ = cardView.elevation
    memberSinceDate.translationZ = cardView.elevation
    memberSinceSuffix.translationZ = cardView.elevation
    manageButton.translationZ = cardView.elevation
    changePeriodButton.translationZ = cardView.elevation
    discoverButton.translationZ = cardView.elevation
    cardView.visibility = View.VISIBLE
    callbacks.onCardShown()

    liftSpring.animateTo(0f)
    // Suspends until the lift settles, so the float always starts from the card's resting
    // position.
    liftSpring.awaitSpring()
    startShadow()
    // The radius grows from half the card height to half the gradient view's diagonal; a 600 by
    // 800 view gives hypot 1000 and an end radius of 500, which reaches the corners from the
    // default centre.
    val startRadius = (cardView.height / 2).toFloat()
    val endRadius = hypot(
      gradientView.height.toDouble(),
      gradientView.width.toDouble()
    ).toFloat() / 2f
    val gradientDrawable = GradientDrawable().apply {
      gradientType = GradientDrawable.RADIAL_GRADIENT
      colors = intArrayOf(
        Color.TRANSPARENT,
        gradientView.context.resolveThemeColor(R.attr.backgroundColorSecondary)
      )
    }
    gradientView.background = gradientDrawable
    val gradientAnim = ValueAnimator.ofFloat(startRadius, endRadius).apply {
      duration = 1000
      interpolator = ActivityOptionsHelper.interpolator
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          // The gradient animator's end clears isAnimating only once the float has stopped, which
          // lets the next startShadow call kick the float again.
          if (!shadowSpring.isRunning) isAnimating = false
        }
      })
      addUpdateListener {
        gradientDrawable.gradientRadius = animatedValue as Float
      }
    }
    gradientAnim.start()
    // None of the following calls is awaited, so each delay counts from the previous start; the
    // discover button starts 4200 ms after the gradient, and each optional button adds 300 ms.
    delay(600)
    ActivityOptionsHelper.reveal(gradientView, 1000)
    delay(600)
    ActivityOptionsHelper.fadeOut(memberSincePrefix, 1000)
    delay(600)
    ActivityOptionsHelper.fadeOut(memberSinceDate, 1000)
    delay(1200)
    ActivityOptionsHelper.fadeOut(memberSinceSuffix, 1000)
    delay(1200)
    ActivityOptionsHelper.fadeOut(discoverButton, 1000)
    if (showManageButton) {
      delay(300)
      ActivityOptionsHelper.fadeOut(manageButton, 1000)
    }
    if (showChangePeriod) {
      delay(300)
      ActivityOptionsHelper.fadeOut(changePeriodButton, 1000)
    }
  }

  /**
   * The event's value is ignored; only the isInitialized flag decides whether anything happens.
   */
  override fun onEvent(event: OverlayEvent) {
    // A state the screen enters before the label has its date tries the date again.
    if (!isInitialized) {
      scope.launch {
        observeStateJob(viewFilter)
      }
    }
  }

  override fun onPurchaseEvent(event: OverlayEvent) {}

  override fun onReady() {}

  override suspend fun create() {
    tiltListener.startListening()
    if (!isInitialized) {
      scope.launch {
        observeStateJob(viewFilter)
      }
    }
    // A camera distance of eight times the width in pixels, for example 8640 for a 1080 px card,
    // reduces the perspective distortion when the card is rotated.
    cardView.cameraDistance = cardView.width.times(8f)
    createContent()
  }

  override fun onDetached() {}

  override suspend fun destroy() {
    // The float is cancelled first because it animates the same translationY property as the slide
    // back below.
    if (isAnimating) {
      isAnimating = false
      shadowSpring.cancel()
    }
    ActivityOptionsHelper.hide(secondaryBackground)
    ActivityOptionsHelper.fadeIn(primaryBackground, 300)
    // cardView.y already includes the current translation, so adding it back gives the absolute
    // translation; for example, cover 400, card y 120 and translation 20 give 300, which places a
    // card laid out at 100 at y 400.
    val endY = cardCover.y - cardView.y + cardView.translationY
    cardView.animate()
      .translationY(endY)
      .setInterpolator(ActivityOptionsHelper.interpolator)
      .awaitAnimation()
    cardView.visibility = View.GONE
    ActivityOptionsHelper.hide(memberSincePrefix)
    delay(100)
    ActivityOptionsHelper.hide(memberSinceDate)
    delay(100)
    ActivityOptionsHelper.hide(memberSinceSuffix)
    delay(100)
    ActivityOptionsHelper.hide(discoverButton)
    if (showManageButton) {
      delay(100)
      ActivityOptionsHelper.hide(manageButton)
    }
    if (showChangePeriod) {
      delay(100)
      ActivityOptionsHelper.hide(changePeriodButton)
    }
    // Only this hide is awaited, so super.destroy runs after the cover finishes, while the earlier
    // hides are only spaced 100 ms apart.
    ActivityOptionsHelper.hide(cardCover)
      .awaitAnimation()
    super.destroy()
  }

  override fun onStart() {
    tiltListener.startListening()
    startShadow()
  }

  override fun onStop() {
    tiltListener.stopListening()
    if (isAnimating) {
      isAnimating = false
      shadowSpring.cancel()
    }
  }

  fun startShadow() {
    // Guards against restarting the float while one is already running, because onStart and
    // createContent both call this.
    if (isAnimating) return
    isAnimating = true
    // 20 dp converted to pixels, for example 55 px at density 2.75, is set before animateTo(0f)
    // starts the spring toward 0.
    shadowSpring.target = activity.resources.displayMetrics.density * 20f
    shadowSpring.animateTo(0f)
  }

  companion object {
    /**
     * Used only by liftSpring's springTo call.
     */
    private const val LIFT_DAMPING = 0.85f
  }
}
