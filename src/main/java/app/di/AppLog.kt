package app.di

import android.util.Log

/**
 * The launcher's debug log: messages are formatted with their arguments (as String.format) and
 * written to the Android log under one tag.
 */
object AppLog {
    @JvmField
    val instance = this

    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        Log.d("Launcher", if (args.isEmpty()) message else String.format(message, *args))
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w("Launcher", message)
    }

    @JvmStatic
    fun logException(e: Throwable) {
        ErrorLogger.logException(e)
    }
}
