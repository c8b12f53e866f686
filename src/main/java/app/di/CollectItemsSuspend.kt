/*
 * Verifies a list of purchases against the receiver's context and prefs and returns the verifier's
 * result.
 */
package app.di

import app.di.ProductPurchase as Purchase

internal suspend fun PurchaseRepository3.collectItems(
        purchases: List<Purchase>
    ): PurchaseVerifier.VerificationResult = PurchaseVerifier.verifyPurchases(
            context = context,
            prefs = prefs,
            purchases = purchases,
            false,
    )
