package app.di

import dralalio.launcher.R

/**
 * Builds the notification check dialog (NotificationAccessManager.startNotificationCheck): it shows
 * the notification onboarding with its preview (NotificationPreview) and its button opens the notification-access settings
 * (ensureNotificationAccess) so the user can check that access is on.
 */
class NotificationCheckDialogBuilder(private val manager: NotificationAccessManager) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.notification_onboarding_title)
        dialog.setContentLayout(R.layout.dialog_content_notification_preview, NotificationPreview(manager))
        dialog.addButton(R.string.notification_onboarding_button_allow_notification_access) {
            manager.ensureNotificationAccess()
            dismiss()
        }
        dialog.setPositiveButton()
    }
}
