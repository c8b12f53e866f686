package app.di

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.ProductDetails
import dralalio.launcher.util.BrException
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The Play Billing connection Koin binds as [ChannelReceiver] (ContextDependentFactory): one
 * [BillingClient] for the app's in-app purchases; listeners hear of the connection and of every
 * change to the purchases. It buys nothing itself.
 */
class PurchaseRepository2(
    private val scope: CoroutineScope,
    context: Context,
    private val analytics: AnalyticsLogger,
    private val appSettings: AppSettings,
) : ChannelReceiver, PurchasesUpdatedListener, BillingClientStateListener {
    private val listeners = mutableListOf<ChannelReceiver.Listener>()
    private var purchases: List<Purchase> = emptyList()

    private val client: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    override fun isConnected(): Boolean = client.isReady

    override fun ensureConnected(): Boolean {
        if (client.isReady) return true
        if (client.connectionState != BillingClient.ConnectionState.CONNECTING) {
            client.startConnection(this)
        }
        return false
    }

    override fun addPurchaseListener(listener: ChannelReceiver.Listener) {
        listeners.add(listener)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            listeners.toList().forEach { it.onConnected() }
        }
    }

    override fun onBillingServiceDisconnected() = Unit

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            update(purchases)
        }
    }

    override suspend fun refreshPurchases() {
        if (!client.isReady) return
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        val queried = suspendCancellableCoroutine<List<Purchase>?> { cont ->
            client.queryPurchasesAsync(params) { result, list ->
                cont.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null)
            }
        } ?: return
        if (queried != purchases) update(queried)
    }

    override suspend fun findPurchase(productId: String): Purchase? {
        refreshPurchases()
        return purchases.firstOrNull { productId in it.products }
    }

    override suspend fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.isAcknowledged || !client.isReady) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        suspendCancellableCoroutine<BillingResult> { cont ->
            client.acknowledgePurchase(params) { cont.resume(it) }
        }
    }

    override suspend fun queryPurchaseHistory(): List<PurchaseHistoryRecord> {
        if (!client.isReady) return emptyList()
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        return suspendCancellableCoroutine { cont ->
            client.queryPurchaseHistoryAsync(params) { _, records -> cont.resume(records.orEmpty()) }
        }
    }

    /**
     * Play purchases are not rebuilt here (the billing stand-in answers unpaid), so no product is
     * offered: billing answers "unavailable".
     */
    override suspend fun queryProducts(skus: Collection<String>, type: String): List<ProductDetails> =
        throw BrException(unavailable)

    /** Nothing can be bought here: billing answers "unavailable" and no purchase flow opens. */
    override suspend fun launchBillingFlow(activity: Activity, product: ProductDetails): Unit =
        throw BrException(unavailable)

    private val unavailable: BillingResult
        get() = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
            .setDebugMessage("Play purchases are not available")
            .build()

    private fun update(list: List<Purchase>) {
        purchases = list
        listeners.toList().forEach { it.onPurchasesUpdated(list) }
    }
}
