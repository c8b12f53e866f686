package app.di

/**
 * Whether the launcher may still talk to its server (Koin builds RemoteConfigRepository for it,
 * which is missing). ServerClient refuses every request while [isOutdated]; WeatherRepository
 * fetches no forecast while [isUpdateBlocked].
 */
interface Clock2 {
    fun isOutdated(): Boolean

    fun isUpdateBlocked(): Boolean

    /** The signed-in user's access token for the server (sent as a Bearer token), or null. */
    fun getAccessToken(): String?

    /**
     * Whether this launcher is the device's default home app (ShortcutPinner: pinned shortcuts can
     * only be read by the default launcher; the first commit types its checker Clock2).
     */
    fun isDefault(): Boolean

    /** Whether analytics stay off whatever the user chose (AnalyticsPrefs' consent check). */
    fun suppressesAnalytics(): Boolean

    /** Records when the launcher was first installed (PreferenceMigration, from the package info). */
    fun setFirstInstallTime(time: Long)
}
