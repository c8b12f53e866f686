package dralalio.launcher.changelog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import app.di.AndroidVersions
import app.di.AppLog
import app.di.BooleanProvider
import app.di.ChangelogVersion
import app.di.Clock2 as DefaultLauncherChecker
import app.di.ErrorLogger
import app.di.IconFetcher
import app.di.LauncherModule
import app.di.RemoteConfig
import app.di.WeatherDataSource
import dralalio.launcher.core.LauncherApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * BroadcastReceiver that runs when this app has been updated.
 * It only does its work when the launcher is not the default home app.
 */
class OwnAppUpdatedReceiver : BroadcastReceiver(), KoinComponent {
    private val remoteConfig: RemoteConfig by inject()
    private val iconFetcher: IconFetcher by inject()
    private val weatherDataSource: WeatherDataSource by inject()
    val launcherChecker: DefaultLauncherChecker by inject()
    private val sharedPreferences: SharedPreferences by inject()
    private val scope: CoroutineScope by inject()
    private val dialogHelper: ChangelogVersion by inject()

    /**
     * Both parameters are nullable, so null context or any other action returns before any work.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        AppLog.log("onReceive: Package updated")
        if (context == null) return
        if (intent?.action != Intent.ACTION_MY_PACKAGE_REPLACED) return

        val resolveInfo: ResolveInfo? =
            try {
                val packageManager = context.packageManager
                val homeIntent = Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                packageManager.resolveActivity(homeIntent, 0)
            } catch (e: SecurityException) {
                // Ignore SecurityException when querying package manager
                null
            }

        // Skip when this launcher is the default home app, or when the check fails
        val shouldSkip = try {
            // resolveActivity may return the chooser or null when no single home app is set; only
            // an exact package match skips.
            resolveInfo?.activityInfo != null &&
                context.packageName == resolveInfo.activityInfo.packageName
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            true
        }

        if (shouldSkip) return
        if (!AndroidVersions.isAtLeastOreo) return

        // Koin injections below are lazy, so the application graph must be initialised before
        // launcherChecker or the others are first touched.
        LauncherApplication.Companion.getSharedInstance(context)

        if (launcherChecker.isDefault()) return
        // A first run: no first start recorded yet (getLastChangeTime falls back to it).
        if (launcherChecker.getLastChangeTime() == 0L) return
        if (LauncherModule.checkBootState(sharedPreferences)) return
        // One day in milliseconds
        if (System.currentTimeMillis() - launcherChecker.getLastChangeTime() < 86400000L) return
        // Compared with true so a missing or non-boolean value also returns early.
        if (remoteConfig["show_changelog_when_not_default"] != true) return
        if (dialogHelper.getVersionCode() >= 710) return

        // Use goAsync() to let the coroutine complete before BroadcastReceiver finishes
        val pendingResult = goAsync()
        scope.launch {
            try {
                // Nothing is fetched when selection yields null; the pending result still
                // finishes.
                val icon = BooleanProvider.getItems(iconFetcher.isEnabled()).lastOrNull()
                if (icon != null) {
                    weatherDataSource.fetch(icon)
                }
            } finally {
                // Signal that BroadcastReceiver work is complete, also when the work failed
                pendingResult.finish()
            }
        }
    }
}
