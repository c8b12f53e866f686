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

    /**
     * Whether work the onboarding waits for still runs in the background (the first-start screen
     * shows its progress bar meanwhile); published by the start (DataSourceService.setFlag).
     */
    val backgroundVisible = MutableLiveData<Boolean>()

    /** The onboarding may be finished (its terms accepted): nothing it waits for still runs. */
    val isReady: Boolean
        get() = backgroundVisible.value == false
}
