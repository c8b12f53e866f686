/*
 * Applies the user's choice on sharing error and usage reports and, when sharing is turned off,
 * offers to restart the launcher. invoke stores the value first. Only on disabling does it launch
 * a coroutine in the view model's scope that shows the prompt built by RestartPromptDialog. On a
 * positive answer it schedules an alarm that reopens HomeActivity and then ends the process. The
 * private extensions at the end map the names used here onto the underlying members.
 */
package app.di

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.content.getSystemService
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.launch
import kotlin.system.exitProcess
import app.di.DialogSpec as SimpleDialog
import app.di.SimpleDialog as ActionScope

class ToggleUsageReports(
        private val viewModel: ScreenNavigator,
) {
    suspend operator fun invoke(
            settings: ActionScope,
            value: Boolean,
    ) {
        viewModel.usageReports.setEnabled(value)
        if (!value) {
            // Launched in the view model's scope rather than awaited, so invoke returns without
            // waiting for the dialog.
            viewModel.scope.launch {
                val result = viewModel.dialogHelper.showDialog(
                        factory = RestartPromptDialog,
                )
                // Any other result leaves the process running; the new value is already stored
                // either way.
                if (result == DialogResult.POSITIVE) {
                    val context = settings.context
                    context.getSystemService<AlarmManager>()?.run {
                        // Relaunch the home activity shortly after the process exits
                        set(
                                AlarmManager.RTC,
                                System.currentTimeMillis() + 100,
                                PendingIntent.getActivity(
                                        context,
                                        15476,
                                        Intent(context, HomeActivity::class.java),
                                        if (AndroidVersions.isAtLeastS) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                        else PendingIntent.FLAG_CANCEL_CURRENT,
                                )
                        )
                        // The alarm is registered before the process ends, so the relaunch still
                        // fires about 100 ms later. With no AlarmManager, neither step runs and
                        // the toast is shown instead.
                        exitProcess(status = 0)
                    } ?: ToastHelper.show(context, R.string.error_unknown, context, 0)
                }
            }
        }
    }

    /**
     * Supplies the prompt's title, message and single okay button.
     */
    private object RestartPromptDialog : (SimpleDialog) -> Unit {
        override fun invoke(
                dialog: SimpleDialog,
        ) = with(dialog) {
            setTitleRes(R.string.share_error_and_usage_reports)
            setProgress(R.string.restart_launcher_to_apply_changes)
            addButton(R.string.button_okay)
        }
    }
}

// Joins: the names this file calls, on the members that hold them.

/** The consent to share error and usage reports (AnalyticsPrefs' ANALYTICS switch). */
private fun AnalyticsLogger.setEnabled(enabled: Boolean) = setAnalyticsEnabled(enabled)

private suspend fun DialogHelper.showDialog(factory: SimpleDialog.() -> Unit): DialogResult = showDialog(builder = factory)
