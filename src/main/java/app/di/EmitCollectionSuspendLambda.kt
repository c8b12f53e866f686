package app.di

import android.database.SQLException

private suspend fun emitCollection(verifier: PurchaseVerifier) {
    val purchases = try {
        verifier.billingRepository.queryPurchases()
    } catch (e: SQLException) {
        ExceptionLogger.instance.reportException(e)
        null
    } ?: return
    verifier.verifyPurchases(purchases)
}
