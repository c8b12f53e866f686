package app.di

import android.content.SharedPreferences

/**
 * The newest app version whose changelog the user has seen (CHANGELOG_VERSION_CODE, which
 * PreferenceMigration resets): OwnAppUpdatedReceiver posts no changelog notification up to it, and
 * dismissing the notification (OwnNotificationDismissedReceiver) records it. The first-commit
 * receivers type it DialogHelper.
 */
class ChangelogVersion(private val preferences: SharedPreferences) {
    fun getVersionCode(): Int = preferences.getInt(KEY, 0)

    /** The changelog notification of [versionCode] was dismissed: that version counts as seen. */
    fun cancel(versionCode: Int) {
        preferences.edit().putInt(KEY, versionCode).apply()
    }

    private companion object {
        const val KEY = "dralalio.launcher.key.CHANGELOG_VERSION_CODE"
    }
}
