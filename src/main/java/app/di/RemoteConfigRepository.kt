package app.di

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.PowerManager

/**
 * The Koin-bound Clock2 (PreferencesServiceFactoryA builds it from the Context, the remote config,
 * the default preferences and the activity hooks). Written here: the first-commit class is not in
 * the tree. [isDefault] asks the package manager for the home activity; [isUpdateBlocked] follows
 * the battery saver (WeatherRepository calls this object its power policy). How the first commit
 * decided that the client is outdated and where it kept the signed-in user's access token is not
 * known: the client counts as current and no token is held.
 */
class RemoteConfigRepository(
    private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val preferences: SharedPreferences,
    private val activityHooks: ActivityHooks,
) : Clock2 {

    override fun isOutdated(): Boolean = false

    override fun isUpdateBlocked(): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)?.isPowerSaveMode == true

    override fun getAccessToken(): String? = null

    override fun isDefault(): Boolean {
        val home = try {
            context.packageManager.resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)
        } catch (e: SecurityException) {
            null
        }
        return home?.activityInfo?.packageName == context.packageName
    }
}
