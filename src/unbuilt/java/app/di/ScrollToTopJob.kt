package app.di

private class ScrollToTopJob(
    private val host: ScrollHost
) {
    /**
     * Suspends until the emit is accepted by the scroll event stream.
     */
    suspend fun run() {
        host.scrollState.events.emit(ScrollType.SCROLL_TO_TOP)
    }
}
