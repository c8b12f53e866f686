/*
 * Reads the manifest's debuggable flag at startup and stores it in the shared
 * LauncherApplication.debugMode. Only when it is set does it turn on StrictMode thread and VM
 * checks and plant a Timber debug tree. androidx.startup runs create after the initializers
 * returned by dependencies.
 */
package dralalio.launcher.core.startup

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy
import android.os.StrictMode.VmPolicy
import dralalio.launcher.core.LauncherApplication
import app.di.AndroidVersions
import androidx.startup.Initializer
import timber.log.Timber as Logger
import common.StartupDependencies

class DebuggingInitializer :
    Initializer<Unit> {

    override fun dependencies(): List<Class<Initializer<*>>> =
        StartupDependencies.dependencies

    override fun create(context: Context) {
        // The flag comes from the installed app's FLAG_DEBUGGABLE bit, which is tested with a
        // bitwise and.
        LauncherApplication.debugMode = (context.applicationInfo.flags and
            ApplicationInfo.FLAG_DEBUGGABLE) != 0

        if (LauncherApplication.debugMode) {
            // Disk reads and writes are allowed, so only the other detected thread violations are
            // logged and shown in a dialog.
            StrictMode.setThreadPolicy(
                ThreadPolicy.Builder()
                    .detectAll()
                    .permitDiskReads()
                    .permitDiskWrites()
                    .penaltyLog()
                    .penaltyDialog()
                    .build(),
            )

            StrictMode.setVmPolicy(
                VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectActivityLeaks()
                    .detectLeakedClosableObjects()
                    .detectLeakedRegistrationObjects()
                    .detectFileUriExposure()
                    .apply {
                        // Each of these checks is added only on API levels where its builder
                        // method exists, and is skipped on older devices.
                        if (AndroidVersions.isAtLeastMarshmallow) {
                            detectCleartextNetwork()
                        }
                        if (AndroidVersions.isAtLeastOreo) {
                            detectContentUriWithoutPermission()
                        }
                        if (AndroidVersions.isAtLeastQ) {
                            detectCredentialProtectedWhileLocked()
                        }
                    }
                    .penaltyLog()
                    .build(),
            )

            // The debug tree is planted only in the debuggable branch.
            Logger.plant(
                Logger.DebugTree(),
            )
        }
    }
}
