/*
 * Restarts the app: after a one-second pause it schedules HomeActivity through AlarmManager and
 * then kills the process, or shows an error toast if no alarm service exists.
 */
package app.di

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.content.getSystemService
import app.di.DebugCommandHandler as PurchaseRepository
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlin.system.exitProcess
import kotlinx.coroutines.delay

suspend fun PurchaseRepository.restartLauncher() {
    delay(1000)
    val context = context
    val alarm = context.getSystemService<AlarmManager>()
    if(alarm == null) {
        context.showToast(R.string.error_unknown)
        return
    }
    // Schedule the home activity to start again shortly after the process exits
    alarm.set(
        AlarmManager.RTC,
        System.currentTimeMillis() + 100,
        PendingIntent.getActivity(
            context, 15476, Intent(context, HomeActivity::class.java),
            when {
                // FLAG_IMMUTABLE is set only when AndroidVersions.isAtLeastS holds; otherwise 0 is
                // used, and FLAG_CANCEL_CURRENT is added in both cases.
                AndroidVersions.isAtLeastS -> PendingIntent.FLAG_IMMUTABLE
                else -> 0
            } or PendingIntent.FLAG_CANCEL_CURRENT
        )
    )
    exitProcess(0)
}
