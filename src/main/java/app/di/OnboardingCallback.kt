package app.di

import android.view.View

/**
 * The action of the legacy notification-access onboarding dialog's OK button
 * (NotificationAccessManager.showOnboarding). The dialog's own button handling closes it with the
 * POSITIVE result the caller waits for; what else the first commit did here is not known, so it does
 * nothing more. [completion] is the decompiled suspend lambda's continuation (always null).
 */
class OnboardingCallback(
    @JvmField val manager: NotificationAccessManager,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) {
    }
}
