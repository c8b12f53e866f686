package app.di

import android.os.Bundle

/**
 * Logs usage events when the user allowed analytics; AnalyticsPrefs is the one implementation the
 * Koin graph binds to this type.
 */
interface AnalyticsLogger {
    fun isAnalyticsEnabled(): Boolean

    fun shouldLogEvents(): Boolean

    fun logEvent(name: String?, params: Bundle? = null)

    companion object {
        /** Logs [name] on [logger] (FontPickHandler's form). */
        fun logEvent(logger: AnalyticsLogger, name: String) = logger.logEvent(name)
    }

    fun setAnalyticsEnabled(enabled: Boolean)

    suspend fun fetchInstanceId(): String?
}
