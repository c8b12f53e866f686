package app.di

class DelayedRefresh(private val scope: SearchSuggestProvider) {

    suspend fun run() {
        // Bounded to one minute
        withDelay(60_000L) {
            scope.appIndex.run()
        }
    }
}
