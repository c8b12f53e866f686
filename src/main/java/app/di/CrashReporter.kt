package app.di

import android.util.Log

/**
 * Where the launcher reports a throwable it caught and survived (ExceptionLogger.reportException,
 * AppRepository's rate limiter). No crash-report service is bundled, so each report goes to the
 * Android log as an error with its stack trace.
 */
object CrashReporter {
    @JvmStatic
    fun instance(): CrashReporter = this

    @JvmStatic
    fun report(throwable: Throwable) {
        Log.e("CrashReporter", "caught: $throwable", throwable)
    }
}
