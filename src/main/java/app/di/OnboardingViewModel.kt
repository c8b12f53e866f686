package app.di

import androidx.lifecycle.MutableLiveData

/**
 * The state of the first-start onboarding dialog (FirstStartFragment presents it). The dialog
 * helper never dismisses it on a cancel (Back); it closes only when dismissed with
 * cancelled = false.
 */
abstract class OnboardingViewModel : AbstractController() {
    /** Set once the onboarding is finished (OnboardingController). */
    val onboardingDone = MutableLiveData(false)
}
