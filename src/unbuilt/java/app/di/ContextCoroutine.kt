package app.di

class ContextCoroutine(
    private val source: LauncherItem,
    private val contextProvider: DialogBuilder,
) {
    /**
     * Fetches the context first, then passes it to source.fetchData.
     */
    suspend fun load(): Any? {
        val context = contextProvider.getContext()
        return source.fetchData(context)
    }
}
