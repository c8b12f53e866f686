/*
 * Invoking it gets a BillingRepository through the owner's Koin lookup and starts its connection.
 */
package app.di

import org.koin.core.component.get

class PageLoadCoroutine(private val owner: PurchaseRepository) {
    suspend operator fun invoke() {
        owner.get<BillingRepository>().startConnection()
    }
}
