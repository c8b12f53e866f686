/*
 * Stores the current page as a retry record of kind 1, replacing earlier kind-1 rows, then starts
 * an error-report block in the app scope. An SQLException from the delete or insert is logged, and
 * the launch still runs.
 */
package app.di

import android.database.SQLException
import kotlinx.coroutines.launch

class SavePageTask(
    private val pageId: Long,
    private val pageNumber: Int,
    private val appComponent: AppComponent,
) {
    suspend fun run() {
        val logger = ExceptionLogger.instance
        val pageRecord = RetryRecord(
            1,
            pageId.toString(),
            pageNumber,
            System.currentTimeMillis(),
            appComponent.dataStore.currentValue(),
        )

        val dao = appComponent.database.feedDao()
        try {
            dao.deleteByKind(1)
            dao.insert(pageRecord)
        } catch (sqlEx: SQLException) {
            logger.reportException(sqlEx, null)
        }

        appComponent.scope.launch {
            ErrorReportBlock(appComponent)
        }
    }
}
