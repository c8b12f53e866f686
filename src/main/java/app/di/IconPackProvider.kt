package app.di

/**
 * Watches the system state (language, API level) that cached icon-pack results depend on, and
 * tells its listeners when that state changed. SystemStateTracker is the one bound in Koin.
 */
interface IconPackProvider {
    fun addListener(listener: StateListener)

    /** Compares the stored system state with the current one and notifies on a change. */
    fun checkSystemState()

    fun interface StateListener {
        suspend fun onStateChanged()
    }
}
