/*
 * Passes the given purchases through filterNew against the purchase source's current state and
 * hands only what remains back to that source; SQL errors are reported instead of thrown.
 */
package app.di

import android.database.SQLException
import com.android.billingclient.api.Purchase

class PurchaseProcessor(
    private val processor: PurchaseRepository3,
    private val purchases: Collection<Purchase>
) {

    suspend fun process() {
        val exceptionLogger = ExceptionLogger.instance
        try {
            val newPurchases = PurchaseRepository3.filterNew(
                processor,
                processor.purchaseSource.currentSource(),
                purchases
            )
            // Skips the handler call when nothing new remains.
            if (newPurchases.isNotEmpty()) {
                processor.purchaseSource.handlePurchases(newPurchases)
            }
        } catch (e: SQLException) {
            exceptionLogger.reportException(e)
        }
    }
}
