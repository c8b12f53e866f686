/*
 * Gets the view model for the injected provider and disconnects it when launched.
 */
package app.di

import app.di.DebugCommandHandler as PurchaseRepository

class SuspendingLauncher(private val provider: PurchaseRepository) {
    suspend fun launch() {
        PurchaseRepository.getViewModel(provider).disconnect()
    }
}
