package app.di

import android.database.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseRepository3(private val purchaseSource: PurchaseSource) {

    object Snapshots {
        /**
         * Orders by sortKey before mapping to snapshots; sortedWith is stable, so equal keys keep
         * their input order.
         */
        fun sorted(list: List<Purchase>) =
            list.sortedWith(SortKeyComparator()).map { it.toSnapshot() }
    }

    private class SortKeyComparator : Comparator<Purchase> {
        override fun compare(a: Purchase, b: Purchase) =
            compareValues(a.sortKey, b.sortKey)
    }

    suspend fun savePage(
        q: String,
        dir: String,
        cb: Callback
    ) {
        // Switches to the IO dispatcher, so the callback runs on an IO thread, not the caller's.
        withContext(Dispatchers.IO) {
            cb.onResult(result = PageResult(q, dir))
        }
    }

    // SQL errors are rethrown as DatabaseException
    suspend fun saveAll(all: List<Purchase>) {
        // An empty list still reaches savePurchases.
        withContext(Dispatchers.IO) {
            try {
                purchaseSource.savePurchases(all)
            } catch (e: SQLException) {
                throw DatabaseException(cause = e)
            }
        }
    }

    /**
     * Wraps android.database.SQLException in DatabaseException, so callers catch one type;
     * loadPages, refreshPurchases and fetchPurchases call the same loadAll unwrapped.
     */
    suspend fun reload() = withContext(Dispatchers.IO) {
        try {
            purchaseSource.loadAll()
        } catch (e: SQLException) {
            throw DatabaseException(cause = e)
        }
    }

    suspend fun loadPages() = withContext(Dispatchers.IO) { purchaseSource.loadAll() }

    suspend fun refreshPurchases() = withContext(Dispatchers.IO) { purchaseSource.loadAll() }

    suspend fun fetchPurchases() = withContext(Dispatchers.IO) { purchaseSource.loadAll() }
}
