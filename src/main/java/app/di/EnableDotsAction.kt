package app.di

import dralalio.launcher.R

/**
 * Builds the "enable notification dots" dialog (NotificationDotsController's NOTIFICATION_ENABLE_DOTS
 * prompt): enabling runs the dots set-up (NotificationDotsCoroutine with enabled = true), the other
 * button closes it.
 */
class EnableDotsAction(private val host: NotificationAccessManager) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.notification_dots_enable_title_long)
        dialog.setContentLayout(R.layout.dialog_content_enable_setting, DialogTheme.style)
        dialog.addButton(R.string.button_enable) {
            NotificationDotsCoroutine(host, true).run()
            dismiss()
        }
        dialog.setPositiveButton()
    }
}
