package app.di

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Koin Clock2 (PreferencesServiceFactoryA builds it; the first-commit factories also resolve it as
 * DefaultLauncherChecker): whether the launcher may talk to its server, the user's server token, and
 * whether it is the default home app.
 */
class RemoteConfigRepository(
    private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val prefs: SharedPreferences,
    activityHooks: ActivityHooks,
) : Clock2 {

    private val listeners = CopyOnWriteArrayList<LauncherSettingsCompanion>()

    /** Whether this launcher was the default home app at the last check (null before the first). */
    private var lastDefault: Boolean? = null

    init {
        // Checked again whenever the home screen is shown (e.g. back from the home-app picker).
        activityHooks.getLifecycleCallbacks().listeners.add(object : ActivityCallbacks {
            override fun onComplete() = resetState()
        })
    }

    /** No minimum client version is known to this build, so it is never outdated. */
    override fun isOutdated(): Boolean = false

    /** Nothing in the tree blocks updates. */
    override fun isUpdateBlocked(): Boolean = false

    /** The server's access token, as Remote Config hands it out (none before its values are fetched). */
    override fun getAccessToken(): String? = remoteConfig.getString("access_token")

    override fun isDefault(): Boolean {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val info = context.packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)
        return info?.activityInfo?.packageName == context.packageName
    }

    /** When the launcher was first installed (PreferenceMigration records it); the first "change". */
    val installedAt: Long
        get() = prefs.getLong(KEY_INSTALLED_AT, 0L)

    override fun setFirstInstallTime(time: Long) {
        prefs.edit().putLong(KEY_INSTALLED_AT, time).apply()
    }

    /** An update is offered while this build is outdated. */
    override fun canPrompt(): Boolean = isOutdated()

    override fun getLastChangeTime(): Long = prefs.getLong(KEY_LAST_CHANGE, installedAt)

    override fun addListener(listener: LauncherSettingsCompanion) {
        listeners.add(listener)
    }

    override fun resetState() {
        val isDefault = isDefault()
        val previous = lastDefault
        if (previous == isDefault) return
        lastDefault = isDefault
        if (previous != null) {
            prefs.edit().putLong(KEY_LAST_CHANGE, System.currentTimeMillis()).apply()
        }
        // The first check reports only a launcher that is not the default (its prompt then
        // registers); later checks report every change.
        if (previous != null || !isDefault) {
            for (listener in listeners) listener.onDefaultLauncherChanged(isDefault)
        }
    }

    /** Analytics follow the user's own setting only. */
    override fun suppressesAnalytics(): Boolean = false

    private companion object {
        const val KEY_INSTALLED_AT = "dralalio.launcher.key.FIRST_INSTALL_TIME"
        const val KEY_LAST_CHANGE = "dralalio.launcher.key.DEFAULT_LAUNCHER_CHANGED_AT"
    }
}
