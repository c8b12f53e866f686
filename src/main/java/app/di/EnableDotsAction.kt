package app.di

import android.view.View
import dralalio.launcher.R

/**
 * Builds the "enable notification dots" dialog (NotificationDotsController's NOTIFICATION_ENABLE_DOTS
 * prompt, shown while the system's badging setting is off): enabling opens the system's notification
 * settings at that entry (OpenNotificationSettingsAction), the other button closes it.
 */
class EnableDotsAction(private val host: NotificationAccessManager) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.notification_dots_enable_title_long)
        dialog.setContentLayout(R.layout.dialog_content_enable_setting, DialogTheme.style)
        @Suppress("UNCHECKED_CAST")
        dialog.addButton(R.string.button_enable, closeCallback = OpenNotificationSettingsAction(host, null) as suspend SimpleDialog.(View) -> Unit)
        dialog.setPositiveButton()
    }
}
