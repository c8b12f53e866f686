/*
 * Awaits receive on the billing repository and ignores its result.
 */
package app.di

private suspend fun ChannelCollect(flow: PurchaseViewModel) {

    flow.billingRepository.receive()
}
