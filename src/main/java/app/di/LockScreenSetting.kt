package app.di

/**
 * The lock-screen action (LockScreenController; Koin binds it under ItemHolder in the modules):
 * whether the double-tap lock is enabled and available, its setup dialog, the root workaround
 * toggle and the lock itself.
 */
interface LockScreenSetting {
    val isEnabled: Boolean

    val isLockAvailable: Boolean

    fun readActionEnabled(): Boolean

    fun showSetupDialog()

    /** Flips the "lock through the root shell" workaround preference. */
    fun toggleWorkaround()

    /** Locks when the action is on and the home screen is showing; true when it locked. */
    fun lockIfNeeded(): Boolean

    fun tryLock(): Boolean
}
