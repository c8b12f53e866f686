/*
 * Base loader that, when autoLoad is set, launches loadPages in the given scope at construction;
 * it calls source.query with pageSize and the subclass's fetchPage, then passes the result to
 * publish.
 */
package app.di

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.di.CacheKeyMapper as BackupStore

abstract class PageLoader<Output: Any>(autoLoad: Boolean = true, scope: CoroutineScope, source: BackupStore, database: Database, pageSize: Int) {
    protected val database: Database = database
    protected val source: BackupStore = source
    private var loading = false
    private val pageSize: Int = pageSize

    init {
        if (autoLoad) {
            scope.launch {
                loadPages()
            }
        }
    }

    suspend fun loadPages() {
        // The call fails with IllegalArgumentException if loading is already set.
        require(!loading)

        this.loading = true

        source.query(pageSize, ::fetchPage).also {
            publish(it)
        }
    }

    abstract fun fetchPage(page: BackupStore.Factory): Output

    /**
     * Does nothing by default; subclasses override it to receive the query result.
     */
    open fun publish(output: Output) {}
}
