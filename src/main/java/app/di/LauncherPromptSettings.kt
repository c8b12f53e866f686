package app.di

import android.content.SharedPreferences

/**
 * Settings of the "set as default launcher" prompt that DebugCommandHandler reads: [suppressed]
 * keeps the prompt from showing (the "suppresssetlauncherprompt" command flips it), [isBlocked]
 * answers whether typed debug commands are refused.
 */
class LauncherPromptSettings(private val prefs: SharedPreferences) {
    var suppressed: Boolean
        get() = prefs.getBoolean("dralalio.launcher.key.SUPPRESS_SET_LAUNCHER_PROMPT", false)
        set(value) {
            prefs.edit().putBoolean("dralalio.launcher.key.SUPPRESS_SET_LAUNCHER_PROMPT", value).apply()
        }

    /** Nothing in the app blocks the commands; the holder keeps the state a caller sets. */
    var blocked: Boolean = false

    fun isBlocked(): Boolean = blocked
}
