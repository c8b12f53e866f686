package app.di

/**
 * Called by dispatchItems on Dispatchers.IO.
 */
internal suspend fun PurchaseRepository3.collectItems(
        purchases: List<Purchase>
    ): PurchaseVerifier.VerificationResult = PurchaseVerifier.verifyPurchases(
            context = context,
            prefs = prefs,
            purchases = purchases,
            false,
    )
