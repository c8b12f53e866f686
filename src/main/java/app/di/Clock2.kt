package app.di

/**
 * Whether the launcher may still talk to its server (Koin builds RemoteConfigRepository for it,
 * which is missing). ServerClient refuses every request while [isOutdated]; WeatherRepository
 * fetches no forecast while [isUpdateBlocked].
 */
interface Clock2 {
    fun isOutdated(): Boolean

    fun isUpdateBlocked(): Boolean

    /** The access token for the server (sent as a Bearer token; the weather requests), or null. */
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

    /**
     * Whether the launcher should offer its update (the UPDATE_LAUNCHER prompt and dialog of
     * DefaultLauncherPresenter).
     */
    fun canPrompt(): Boolean

    /** When the default home app last changed (or the first install time before any change). */
    fun getLastChangeTime(): Long

    /** [listener] is told whenever this launcher becomes or stops being the default home app. */
    fun addListener(listener: LauncherSettingsCompanion)

    /** Checks again whether this launcher is the default home app and reports a change. */
    fun resetState()
}

/** Told of default-launcher changes (DefaultLauncherPresenter, ShortcutManager). */
interface LauncherSettingsCompanion {
    fun onDefaultLauncherChanged(isDefault: Boolean)
}
