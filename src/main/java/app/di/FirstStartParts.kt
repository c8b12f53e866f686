package app.di

import android.content.SharedPreferences
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.lifecycle.Observer

/*
 * What the first-start screen (FirstStartFragment) is built on and hands its work to.
 */

/**
 * A presenter that covers its host's whole content (the first-start screen): its views go straight
 * into the host's container, where it also adds views of its own behind them.
 */
abstract class BaseOnboardingFragment<T : AbstractController>(
    presenterHost: PresenterHost,
    viewModel: T,
    featureFlags: ComponentScope.FeatureFlags,
) : ComponentScope<T>(presenterHost, viewModel, featureFlags) {
    @JvmField
    val container: ViewGroup = presenterHost.container

    override val sheetRoot: ViewGroup
        get() = container
}

/**
 * The terms of the first start were accepted (FirstStartFragment.acceptTerms switches the home list
 * to it): entering it stores the finished first start, BOOT_STATE 1, which every later start reads
 * (LauncherModule.checkBootState), then the list goes on to the home screen. The screen is built
 * with the home list's screen dependencies (the Dispatcher's).
 */
@Suppress("UNUSED_PARAMETER")
class AcceptTermsCommand(
    viewModel: OnboardingViewModel,
    private val prefs: SharedPreferences,
    analytics: Analytics,
    scheduler: FeedRepository,
    dispatcher: Dispatcher,
    logger: AnalyticsLogger,
) : Screen(dispatcher.first.payload, HomeMode.FIRST_START, null) {
    override fun onEnter() {
        super.onEnter()
        prefs.edit().putInt("dralalio.launcher.key.BOOT_STATE", 1).apply()
        screenManager.showHome()
    }
}

/** Takes the first-start screen away once the home list switched (posted by acceptTerms). */
class AcceptRunnable(private val fragment: FirstStartFragment) : Runnable {
    override fun run() {
        fragment.dismiss()
    }
}

/** Shows the first-start screen's progress bar while work it waits for runs (backgroundVisible). */
class FirstStartProgressObserver(private val fragment: FirstStartFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.progressBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}

/** The privacy policy link in the first start's terms (as Settings › Advanced opens it). */
class PrivacySpan(private val fragment: FirstStartFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        Browser.launchCustomTab(fragment.context, "https://app.example/privacy")
    }
}

/** The terms of service link in the first start's terms (as Settings › Advanced opens it). */
class TermsSpan(private val fragment: FirstStartFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        Browser.launchCustomTab(fragment.context, "https://app.example/tos")
    }
}

/** An animation listener that does nothing unless a callback is overridden. */
abstract class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
