package app.di

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import java.util.UUID

/**
 * Builds what the server's signed tokens are checked against: this device's id (a random UUID
 * made once and kept in the preferences, followed by the Android ID, as the X-Device-ID header
 * sends it) and the server's public key. No key is held here, so every signature check fails and
 * the token is refused.
 */
object DataDecoderFactory {
    private const val DEVICE_ID_KEY = "dralalio.launcher.key.srk3hJ8LmM"

    @JvmStatic
    fun create(context: Context, preferences: SharedPreferences): TokenVerification.DecoderSession {
        val id = preferences.getString(DEVICE_ID_KEY, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(DEVICE_ID_KEY, it).apply() }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return TokenVerification.DecoderSession(id + androidId, null)
    }

    @JvmStatic
    fun createSession(context: Context, preferences: SharedPreferences): TokenVerification.DecoderSession =
        create(context, preferences)
}
