package app.di

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager

/**
 * The Koin Clock2 (PreferencesServiceFactoryA builds it; the first-commit factories also resolve it as
 * DefaultLauncherChecker): whether the launcher may talk to its server, the user's server token, and
 * whether it is the default home app.
 */
class RemoteConfigRepository(
    private val context: Context,
    remoteConfig: RemoteConfig,
    prefs: SharedPreferences,
    activityHooks: ActivityHooks,
) : Clock2 {

    /** No minimum client version is known to this build, so it is never outdated. */
    override fun isOutdated(): Boolean = false

    /** Nothing in the tree blocks updates. */
    override fun isUpdateBlocked(): Boolean = false

    /** No user can be signed in (every sign-in token is refused here), so there is no token. */
    override fun getAccessToken(): String? = null

    override fun isDefault(): Boolean {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val info = context.packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)
        return info?.activityInfo?.packageName == context.packageName
    }

    /** When the launcher was first installed (PreferenceMigration records it; nothing reads it yet). */
    var installedAt: Long = 0L
        private set

    override fun setFirstInstallTime(time: Long) {
        installedAt = time
    }

    /** Analytics follow the user's own setting only. */
    override fun suppressesAnalytics(): Boolean = false
}
