/*
 * Saves the launcher state store that Koin resolves through the owner.
 */
package app.di

import org.koin.core.component.get

class KoinServiceCall(private val owner: PurchaseRepository) {
	suspend fun run() {
		owner.get<LauncherStateRepository>().store.save()
	}
}
