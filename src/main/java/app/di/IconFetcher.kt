package app.di

/**
 * The purchase state the Pro features follow (ObservableStateHolder mirrors it from billing):
 * [isEnabled] while the Pro state is active; listeners hear each new state.
 */
interface IconFetcher {
    fun isEnabled(): Boolean

    fun isDisabled(): Boolean

    /** Adds [listener]; with [notify] it first hears the current state. */
    fun addListener(listener: SectionListener, notify: Boolean = false)

    fun removeListener(listener: SectionListener)

    interface SectionListener {
        fun onStateChanged(state: SyncState)
    }
}
