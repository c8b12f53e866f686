package app.di

/**
 * Registered by the agenda tiles (ActivityScope) when they start the calendar app: when the home
 * screen comes back the tiles load again, once. Equal per adapter, so it is registered only once.
 */
data class AdapterRefreshCallback(val adapter: ActivityScope) : ActivityCallbacks {
    override fun onComplete() {
        adapter.lifecycleProvider.getLifecycleCallbacks().listeners.remove(this)
        adapter.loadTiles()
    }
}
