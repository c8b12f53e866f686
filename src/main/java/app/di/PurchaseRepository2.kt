/*
 * Wraps a Play Billing client so the rest of the app can query owned purchases, purchase history
 * and product details, start purchase or subscription replacement flows, and acknowledge
 * purchases. The billing library reports flow results through onPurchasesUpdated, which passes
 * each result into a conflated channel; injectBillingFlowFailure suspends on that channel after
 * launching a flow. Most billing calls handle response codes the same way: OK returns,
 * SERVICE_DISCONNECTED is reported and starts a reconnect through errorHandler,
 * SERVICE_UNAVAILABLE and ERROR are not reported, any other code is reported, and every non-OK
 * result ends in a thrown exception. The cached purchases list and the listener collection are
 * shared state. Listeners are notified on reconnect and whenever updatePurchases finds a change or
 * is forced.
 */
package app.di

import android.app.Activity
import android.content.Context
import dralalio.launcher.util.BrException
import dralalio.launcher.util.PvException
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import app.di.AnalyticsLogger as Analytics
import android.content.SharedPreferences as BillingPreferences
import app.di.BaseLauncherActivity as ThemedActivity
import app.di.BillingConnection as StartConnection
import app.di.ChannelReceiver as ConnectionConfig

/**
 * Fields are assigned in the init block at the end of the class, so the listener collection exists
 * before the connection callback can use it.
 */
class ConnectionHolder(
    private val externalScope: CoroutineScope,
    context: Context,
    private val analytics: Analytics,
    private val preferences: BillingPreferences
) : ConnectionConfig, PurchasesUpdatedListener {

    /**
     * Filled by addPurchaseListener and never pruned, so a listener added twice is notified twice.
     */
    private val purchaseListeners: MutableCollection<ConnectionConfig.Listener>

    /**
     * Built in init with this class as its PurchasesUpdatedListener; its isReady flag gates
     * isConnected, ensureConnected and queryAllPurchases.
     */
    private var billingClient: BillingClient
    /**
     * Restarts the connection after SERVICE_DISCONNECTED results and from ensureConnected.
     */
    private val errorHandler: StartConnection

    // Carries the results delivered to onPurchasesUpdated back to the running purchase flow
    private val clientHolder: Lazy<Channel<BillingResult>>

    /**
     * The last list returned by queryAllPurchases; it starts empty and is compared by list
     * equality in updatePurchases.
     */
    private var purchases: List<Purchase>

    override fun isConnected(): Boolean = billingClient.isReady

    override fun addPurchaseListener(listener: ConnectionConfig.Listener) {
        purchaseListeners.add(listener)
    }

    suspend fun queryAllPurchases(): List<Purchase> {
        // A client that is not ready yields an empty list rather than an exception.
        if (!billingClient.isReady) return emptyList()

        val inAppPurchases = billingClient.queryPurchasesAsync("inapp").purchasesList
        // In-app purchases come first in the combined list, followed by subscriptions.
        return inAppPurchases + billingClient.queryPurchasesAsync("subs").purchasesList
    }

    @Throws(PvException::class)
    override suspend fun acknowledgePurchase(purchase: Purchase) {
        AppLog.logger.log(
            "tryAcknowledgePurchase: " +
                "Pu(pt='${LogMasking.mask(purchase.purchaseToken, 6)}', " +
                "pi='${ColorUtils.getProductId(purchase)}', pt=***, oi='***', " +
                "ia='${purchase.isAcknowledged}', iar='${purchase.isAutoRenewing}', " +
                "ps='${purchase.purchaseState}'"
        )
        // check throws IllegalStateException before any billing call when the purchase is already
        // acknowledged or not in PURCHASED state, for example still PENDING.
        check(!purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED)
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val h = billingClient.acknowledgePurchase(params)
        when (h.responseCode) {
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                ErrorReporter.report(BrException(h))
                errorHandler.startConnection()
            }
            BillingResponseCode.OK -> {
                // The refresh notifies listeners only if the re-queried list differs from the
                // cache.
                refreshPurchases()
                return
            }
            BillingResponseCode.SERVICE_UNAVAILABLE, BillingResponseCode.ERROR -> {}
            else -> ErrorReporter.report(BrException(h))
        }
        // Every non-OK code reaches here and becomes a PvException carrying the purchase and the
        // billing result.
        val e = BrException(h)
        ErrorReporter.logError(
            e,
            "Acknowledgment failed"
        )
        val i2 = (if (e.isOk()) 0 else 6)
        throw PvException(
            i2,
            PurchaseInfo(purchase),
            BrException(h)
        )
    }

    /**
     * A null old token means a plain purchase: the flow-open analytics event is logged and no
     * subscription update parameters are set.
     */
    override suspend fun launchBillingFlow(activity: Activity, details: ProductDetails) =
        injectBillingFlowFailure(activity, details, null)

    override suspend fun handleSubscriptionChange(
        viewFilter: ViewFilter,
        activity: ThemedActivity,
        oldPurchaseToken: String,
        productId: String
    ) {
        // Nothing happens while viewFilter reports itself active.
        if (viewFilter.isActive()) return
        val list = Collections.singletonList(productId)
        // Only the single product ID is queried as a subscription; a failure here is outside the
        // try block and propagates to the caller.
        val collection = querySkuDetails(list, "subs")
        if (collection.isEmpty()) return
        try {
            val vvwxz = collection.first()
            injectBillingFlowFailure(activity, vvwxz, oldPurchaseToken)
        } catch (e: BrException) {
            val result = e.billingResult
            // a cancelled purchase is not worth reporting
            if (!(result != null && result.responseCode == BillingResponseCode.USER_CANCELED)) {
                ErrorReporter.report(e)
            }
        }
        return
    }

    override suspend fun queryPurchaseHistory(): List<PurchaseHistoryRecord> {
        // Both types are queried one after the other; a failure in either throws and discards the
        // other list.
        val list1 = queryPurchaseHistoryByType("inapp")
        val list2 = queryPurchaseHistoryByType("subs")
        return list1 + list2
    }

    override fun ensureConnected(): Boolean {
        // When not ready, the reconnect is only started; false tells the caller to try again
        // later, because this method does not wait.
        if (billingClient.isReady) return true
        errorHandler.startConnection()
        return false
    }

    suspend fun updatePurchases(force: Boolean) {
        val ccANDV07qV1: List<Purchase> = queryAllPurchases()
        // For example, re-querying gives the same two purchases as the cache and force is false,
        // so nothing is assigned and no listener is called.
        if (ccANDV07qV1 == purchases && !force) return
        purchases = ccANDV07qV1
        AppLog.logger.log("updating purchases")
        for (h in purchaseListeners)
            h.onPurchasesUpdated(ccANDV07qV1)
    }

    override suspend fun refreshPurchases() {
        updatePurchases(false)
    }

    /**
     * s is the product type, "inapp" or "subs" when called from queryPurchaseHistory.
     */
    override suspend fun queryPurchaseHistoryByType(s: String): List<PurchaseHistoryRecord> {
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(s)
            .build()
        val result = billingClient.queryPurchaseHistory(params)
        val h = result.billingResult
        when (h.responseCode) {
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                ErrorReporter.report(BrException(h))
                errorHandler.startConnection()
            }
            // A null record list on success is turned into an empty list.
            BillingResponseCode.OK -> return result.purchaseHistoryRecordList ?: emptyList()
            BillingResponseCode.SERVICE_UNAVAILABLE, BillingResponseCode.ERROR -> {}
            else -> ErrorReporter.report(BrException(h))
        }
        throw BrException(h)
    }

    override suspend fun findPurchase(productId: String): Purchase? {
        // The cache is refreshed first, then the first purchase whose product ID matches is
        // returned, or null if none matches.
        refreshPurchases()
        val iterator = purchases.iterator()
        while (iterator.hasNext()) {
            val purchase = iterator.next()
            if (ColorUtils.getProductId(purchase) == productId) return purchase
        }
        return null
    }

    override fun onPurchasesUpdated(h: BillingResult, list: List<Purchase>?) {
        // Only the result is forwarded; the purchase list is not used, and trySend does not
        // suspend because the channel is conflated.
        clientHolder.value.trySend(h)
    }

    /**
     * s is null for a new purchase and holds the old purchase token for a subscription
     * replacement.
     */
    suspend fun injectBillingFlowFailure(
        activity: Activity,
        details: ProductDetails,
        s: String?
    ) {
        if (s == null) analytics.log("pro_purchase_flow_open")
        val offerToken = ColorUtils.getSubscriptionOffer(details)?.offerToken
        val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
        // The offer token is set only when getSubscriptionOffer finds one.
        if (offerToken != null) productParamsBuilder.setOfferToken(offerToken)
        val flowParamsBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParamsBuilder.build()))
        if (s != null) {
            // s is the purchase token of the subscription being replaced
            flowParamsBuilder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(s)
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION)
                    .build()
            )
        }
        billingClient.launchBillingFlow(activity, flowParamsBuilder.build())

        // Suspends until onPurchasesUpdated delivers a result through the channel.
        val h = clientHolder.value.receive()
        val responseCode = h.responseCode
        AppLog.logger.log("onPurchasesUpdated; response code: $responseCode")
        when (responseCode) {
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                ErrorReporter.report(BrException(h))
                errorHandler.startConnection()
            }
            BillingResponseCode.OK -> {
                // Forced so that listeners are notified even if the purchase list equals the
                // cache.
                updatePurchases(true)
                return
            }
            BillingResponseCode.USER_CANCELED,
            BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingResponseCode.ERROR -> {}
            // An already-owned item refreshes the cache but still ends in the thrown exception
            // below.
            BillingResponseCode.ITEM_ALREADY_OWNED -> refreshPurchases()
            else -> ErrorReporter.report(BrException(h))
        }
        // USER_CANCELED also throws here; handleSubscriptionChange is the caller that drops it
        // without reporting.
        throw BrException(h)
    }

    override suspend fun querySkuDetails(
        skus: Collection<String>,
        type: String
    ): Collection<ProductDetails> {
        // An empty ID collection returns at once without calling the billing library.
        if (skus.isEmpty()) {
            return emptyList()
        }
        // Every ID gets the same product type, so one call queries only one type.
        val list = skus.map { s1 ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(s1)
                .setProductType(type)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(list)
            .build()
        val result = billingClient.queryProductDetails(params)
        val h = result.billingResult
        when (h.responseCode) {
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                ErrorReporter.report(BrException(h))
                errorHandler.startConnection()
            }
            // A null details list on success is turned into an empty list.
            BillingResponseCode.OK -> return result.productDetailsList ?: emptyList()
            BillingResponseCode.SERVICE_UNAVAILABLE, BillingResponseCode.ERROR -> {}
            else -> ErrorReporter.report(BrException(h))
        }
        throw BrException(h)
    }

    init {
        purchaseListeners = ArrayList<ConnectionConfig.Listener>()
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // The callback runs after each connection: listeners get onConnected first, then a forced
        // purchase update notifies them of the current list.
        errorHandler = StartConnection(externalScope, billingClient, analytics) {
            for (listener in purchaseListeners) listener.onConnected()
            updatePurchases(true)
        }
        // The channel is created on first use by either onPurchasesUpdated or a billing flow.
        clientHolder = lazy { Channel<BillingResult>(Channel.CONFLATED) }
        purchases = Collections.emptyList<Purchase>()
    }
}

// Joins: ConnectionHolder's names for the members the tree holds under others.

private val AppLog.logger: AppLog get() = this

/** Shows only the first [visible] characters of a token in the log. */
private object LogMasking {
    /**
     * For example, "abcdef123" with visible 6 gives "abcdef***"; a value shorter than visible is
     * kept whole before the asterisks.
     */
    fun mask(value: String, visible: Int): String = value.take(visible) + "***"
}

private object ColorUtils {
    /**
     * The product ID is read from the purchase's sku property.
     */
    fun getProductId(purchase: Purchase): String = purchase.sku

    /** The subscription offer whose price the purchase screen shows (ProductPrices). */
    fun getSubscriptionOffer(details: ProductDetails) = ProductPrices.shownOffer(details)
}

/**
 * Forwards the exception and message to ErrorReporter.report.
 */
private fun ErrorReporter.logError(e: Throwable, message: String) = report(e, message)
