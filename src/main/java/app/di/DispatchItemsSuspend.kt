/*
 * Runs purchase verification on the IO dispatcher and handles the verified purchases on the main
 * dispatcher. It then stores the computed subscription state and notifies every listener.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.ProductPurchase as Purchase

internal suspend fun PurchaseRepository3.dispatchItems(purchases: List<Purchase>) {
        val verificationResult = withContext(Dispatchers.IO) {
            collectItems(purchases)
        }

        val newState = computeSubscriptionState(verificationResult)

        val verified = verificationResult.purchases

        // Verified purchases are handled on the main thread.
        if (verified.isNotEmpty()) {
            withContext(Dispatchers.Main) { forEachItem(verified) }
        }

        subscriptionState = newState

        // Listeners receive the full input list, not only the verified subset.
        listeners.forEach { it.onResult(purchases, newState) }
    }
