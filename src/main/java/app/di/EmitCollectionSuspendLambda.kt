/*
 * Loads purchases from the cloud repository and verifies them, stopping without verifying if the
 * query throws SQLException.
 */
package app.di

import android.database.SQLException

internal suspend fun emitCollection(verifier: PurchaseVerifier) {
    val purchases = try {
        verifier.cloudPurchaseRepository.queryPurchases()
    } catch (e: SQLException) {
        ExceptionLogger.instance.reportException(e)
        null
    } ?: return
    verifier.verifyPurchases(purchases)
}
