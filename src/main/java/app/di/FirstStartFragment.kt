/*
 * Runs the first-start terms dialog over a tinted background layer. Construction inflates and
 * hides the views, registers for system UI visibility changes and hides navigation. onGlobalLayout
 * then reveals the logo, texts and buttons in a timed coroutine and wires the legal links and
 * buttons. The positive button leads to acceptTerms, which hands a command to
 * useCase.switchScreen. onDetached reverses the activity setup and slides the dialog and three
 * background layers off screen.
 */
package app.di

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import com.airbnb.lottie.LottieAnimationView
import androidx.core.content.ContextCompat as DrawableUtils
import app.di.ActivityOptionsHelper as ViewAnimations
import app.di.AnimatorEndListener2 as AnimationEndCallback
import app.di.ComponentScope.FeatureFlags
import app.di.DataSourceService as WidgetRepository
import kotlin.jvm.internal.Ref.BooleanRef as SelectionState
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class FirstStartFragment(
    presenterHost: PresenterHost,
    viewModel: OnboardingViewModel,
    featureFlags: FeatureFlags,
    val dependencies: WidgetRepository,
    val useCase: DockLayout
) :
    BaseOnboardingFragment<OnboardingViewModel>(presenterHost, viewModel, featureFlags),
    View.OnSystemUiVisibilityChangeListener {

    private val layoutResId = R.layout.first_start_dialog

    /**
     * Property initializers run in declaration order before init, so rootView must exist before
     * the findViewById lookups below it.
     */
    val rootView = createContentView()
    val logoView = rootView.findViewById<LottieAnimationView>(R.id.logo)
    val progressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar)
    val termsContainer = rootView.findViewById<View>(R.id.terms_container)
    /**
     * Inflated against container only for layout params; attachToRoot is false, so init adds it
     * itself.
     */
    var backgroundView = layoutInflater.inflate(R.layout.first_start_background, container, false)
    var positiveButton = rootView.findViewById<TextView>(R.id.button_positive)
    val negativeButton = rootView.findViewById<TextView>(R.id.button_negative)
    val uspText = rootView.findViewById<TextView>(R.id.usp_text)
    val legalText = rootView.findViewById<TextView>(R.id.legal_text)

    /**
     * The cast throws ClassCastException unless presenterHost.gestureDetector is a HomeActivity.
     */
    val activity = presenterHost.gestureDetector as HomeActivity

    init {
        val color = DrawableUtils.getColor(context, R.color.niagara_ocean)
        ViewCompat.setBackgroundTintList(backgroundView, ColorStateList.valueOf(color))

        // Both views start hidden so the sequence in onGlobalLayout can fade them in.
        backgroundView.alpha = 0f
        rootView.visibility = View.INVISIBLE
        // Index 0 places the background behind every child already in container.
        container.addView(backgroundView, 0)

        viewModel.backgroundVisible.observe(
            presenterHost,
            FirstStartProgressObserver(this)
        )

        // Registration makes onSystemUiVisibilityChange fire; onDetached removes it and restores
        // the navigation flags set here.
        activity.uiVisibilityListeners.add(this)
        activity.isNavHidden = true
        activity.setNavigationHidden(true)
        activity.updateStatusBar()
    }

    fun acceptTerms() {
        // check throws IllegalStateException when the controller is not ready, so no command is
        // built.
        check(boundController.isReady)
        val command = AcceptTermsCommand(
            boundController,
            dependencies.prefs,
            dependencies.analytics,
            dependencies.scheduler,
            dependencies.dispatcher,
            dependencies.logger
        )
        useCase.switchScreen(command)
        // Posting defers AcceptRunnable to a later pass of the handler's message loop, after
        // switchScreen has returned.
        container.handler.post(AcceptRunnable(this))
    }

    override val layoutId get() = layoutResId

    /**
     * With container height 1920 and fromBottomToTop true, Y moves from 0 to 1920, pushing the
     * view down past the bottom edge. With false, it moves from -1920 to 0, entering from above.
     */
    fun createSlideAnimation(startOffset: Int, fromBottomToTop: Boolean): Animation {
        val height = container.height
        val fromY = if (fromBottomToTop) 0f else (-height).toFloat()
        val toY = if (fromBottomToTop) height.toFloat() else 0f

        val animation = TranslateAnimation(0f, 0f, fromY, toY)
        val interpolator = if (fromBottomToTop) {
            ViewAnimations.decelerate
        } else {
            ViewAnimations.accelerate
        }


        animation.interpolator = interpolator
        animation.duration = 1500L
        // startOffset delays the start in milliseconds, which lets callers stagger several views.
        animation.startOffset = startOffset.toLong()
        return animation
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        // Order matters: a 600 ms pause, an awaited background fade, then the root becomes visible
        // and the logo plays.
        scope.launch {
            delay(600L)

            val animator = ViewAnimations.fadeIn(backgroundView).withLayer()
            animator.await()

            rootView.visibility = View.VISIBLE
            logoView.playAnimation()
            // Wait for the logo animation to end before revealing the texts
            if (logoView.isAnimating) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val listener = AnimationEndCallback {
                        // The isActive guard stops a resume after the coroutine has been
                        // cancelled.
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }
                    logoView.addAnimatorListener(listener)
                    logoView.addAnimatorListener(listener)
                    // Cancelling the scope detaches the listener so a later end event cannot reach
                    // the dead continuation.
                    continuation.invokeOnCancellation {
                        logoView.removeAnimatorListener(listener)
                        logoView.removeAnimatorListener(listener)
                    }
                }
            }

            // Fades are not awaited; the 400 ms delays stagger them. The texts start at t,
            // legalText at t+400 and the button at t+800.
            ViewAnimations.fadeIn(uspText, 1000L)
            delay(400L)
            termsContainer.visibility = View.VISIBLE
            // Showing the container would also show the button, so it is hidden until its own
            // fade.
            positiveButton.visibility = View.INVISIBLE

            ViewAnimations.fadeIn(legalText, 1000L)
            delay(400L)

            positiveButton.visibility = View.VISIBLE
            ViewAnimations.fadeIn(positiveButton, 1000L)
        }

        val legalText = rootView.findViewById<TextView>(R.id.legal_text)
        // A mutable boolean holder captured by the click lambda, giving the positive button
        // one-shot behaviour.
        val selectionState = SelectionState()
        val privacyPolicyClickListener = PrivacySpan(this)
        val termsOfServiceClickListener = TermsSpan(this)
        val privacyPolicy = context.getString(R.string.terms_privacy_policy)
        val termsOfService = context.getString(R.string.terms_terms_of_service)
        val termsText = context.getString(
            R.string.terms_text,
            context.getString(R.string.terms_positive),
            privacyPolicy,
            termsOfService
        )
        // Each span starts where its name appears in the formatted text. For example, a
        // 14-character name at index 20 spans 20 to 34. indexOf returns -1 if the resource text
        // lacks the name, so terms_text must contain both.
        val termsOfServise = termsText.indexOf(termsOfService)
        val privacyPolicyIndex = termsText.indexOf(privacyPolicy)
        val spannableString = SpannableStringBuilder(termsText).apply {
            setSpan(
                privacyPolicyClickListener,
                privacyPolicyIndex,
                privacyPolicyIndex + privacyPolicy.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                termsOfServiceClickListener,
                termsOfServise,
                termsOfServise + termsOfService.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod, the clickable spans receive no touch events.
        legalText.movementMethod = LinkMovementMethod.getInstance()
        legalText.setText(spannableString, TextView.BufferType.SPANNABLE)

        positiveButton.setOnClickListener {
            if (selectionState.element) {
                return@setOnClickListener
            }

            // The flag is set before the dismissed check, so a tap while dismissed still uses up
            // the single acceptance.
            selectionState.element = true

            if (dismissed) {
                return@setOnClickListener
            }

            activity.update()
            acceptTerms()
        }

        negativeButton.setOnClickListener {
            activity.exit()
        }
    }

    /**
     * With SYSTEM_UI_FLAG_FULLSCREEN set in visibility, the negative button fades in over 250 ms.
     * Once the flag is cleared, it fades out over 300 ms.
     */
    override fun onSystemUiVisibilityChange(visibility: Int) {
        val hidden = (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN
        if (!hidden) {
            ViewAnimations.fadeOut(negativeButton, 300L)
        } else {
            ViewAnimations.fadeIn(negativeButton, 250L)
        }
    }

    override fun onDetached() {
        super.onDetached()
        activity.uiVisibilityListeners.remove(this)
        activity.isNavHidden = false
        activity.setNavigationHidden(false)
        activity.updateStatusBar()

        // A destroyed activity gets only the cleanup above and no exit animation.
        if (presenterHost.gestureDetector.isDestroyed) {
            return
        }

        check(boundController.isReady)

        val layoutInflater = presenterHost.gestureDetector.layoutInflater
        val springView = layoutInflater.inflate(R.layout.first_start_background, container, false)
        val riverView = layoutInflater.inflate(R.layout.first_start_background, container, false)
        val springColor = DrawableUtils.getColor(context, R.color.niagara_spring)
        val riverColor = DrawableUtils.getColor(context, R.color.niagara_river)
        ViewCompat.setBackgroundTintList(springView, ColorStateList.valueOf(springColor))
        ViewCompat.setBackgroundTintList(riverView, ColorStateList.valueOf(riverColor))

        // Both layers are inserted at index 0. Back to front, the stack becomes spring, river,
        // then the original background.
        container.addView(riverView, 0)
        container.addView(springView, 0)

        // Slide the dialog and the background layers out, one after another
        val rootViewAnimation = createSlideAnimation(0, true)
        // Offsets 0, 0, 100 and 200 ms move the dialog and background first, then river, then
        // spring, each 1500 ms long and by the container height.
        val backgroundViewAnimation = createSlideAnimation(0, true)
        val riverViewAnimation = createSlideAnimation(100, true)
        val springViewAnimation = createSlideAnimation(200, true)

        rootView.startAnimation(rootViewAnimation)
        backgroundView.startAnimation(backgroundViewAnimation)
        riverView.startAnimation(riverViewAnimation)
        springView.startAnimation(springViewAnimation)

        // Each listener removes its own view once its slide ends, so all four added or existing
        // layers leave container.
        rootViewAnimation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                container.removeView(rootView)
            }
        })

        backgroundViewAnimation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                container.removeView(backgroundView)
            }
        })

        riverViewAnimation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                container.removeView(riverView)
            }
        })

        springViewAnimation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                container.removeView(springView)
            }
        })
    }

    companion object
}
