/*
 * Passes each purchase's value to the purchase handler in list order, with a null second argument.
 */
package app.di

import app.di.ProductPurchase as Purchase

internal suspend fun PurchaseRepository3.forEachItem(purchases: List<Purchase>) = purchases.forEach { purchase ->
        purchaseHandler.handlePurchase(purchase.value, null)
    }
