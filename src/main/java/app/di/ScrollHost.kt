package app.di

/**
 * What [ScrollToTopJob] scrolls: the host's activity hooks carry the list events.
 */
interface ScrollHost {
    val scrollState: ActivityHooks
}

/** The list events of the home screen ([ActivityHooks.getEventFlow]). */
val ActivityHooks.events get() = getEventFlow()
