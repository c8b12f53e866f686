package app.di

import android.content.SharedPreferences
import java.util.UUID

/**
 * The anonymous id that usage reports and takeout requests are sent under. It is made on first
 * use and kept in the preferences; switching advanced analytics off replaces it with a new one.
 */
class UsageModel(private val preferences: SharedPreferences) {

    var uuid: UUID
        get() {
            val stored = preferences.getString(KEY, null)
            if (stored != null) {
                return UUID.fromString(stored)
            }
            val created = createUuid()
            uuid = created
            return created
        }
        set(value) {
            preferences.edit().putString(KEY, value.toString()).apply()
        }

    fun createUuid(): UUID = UUID.randomUUID()

    private companion object {
        const val KEY = "dralalio.launcher.key.USAGE_UUID"
    }
}
