package app.di

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * The connection to Play Billing (ConnectionHolder, in PurchaseRepository2.kt): its purchases,
 * their acknowledgement, the products and purchase flows, and the listeners told when it connects
 * and when the purchases change.
 */
interface ChannelReceiver {
    fun isConnected(): Boolean

    /** Starts connecting when no connection is up; true when the client is ready now. */
    fun ensureConnected(): Boolean

    fun addPurchaseListener(listener: Listener)

    /** Queries the purchases again and tells the listeners when they changed. */
    suspend fun refreshPurchases()

    suspend fun findPurchase(productId: String): Purchase?

    suspend fun acknowledgePurchase(purchase: Purchase)

    suspend fun queryPurchaseHistory(): List<PurchaseHistoryRecord>

    /** The purchase history of one product type ("inapp" or "subs"). */
    suspend fun queryPurchaseHistoryByType(s: String): List<PurchaseHistoryRecord>

    /**
     * The Play products [skus] of [type] ("inapp" or "subs"), as the purchase screen offers them;
     * throws a BrException when billing answers an error.
     */
    suspend fun querySkuDetails(skus: Collection<String>, type: String): Collection<ProductDetails>

    /** Runs Play's purchase of [details] from [activity]; throws a BrException when it fails. */
    suspend fun launchBillingFlow(activity: Activity, details: ProductDetails)

    /** Replaces the subscription of [oldPurchaseToken] by [productId]. */
    suspend fun handleSubscriptionChange(viewFilter: ViewFilter, activity: BaseLauncherActivity, oldPurchaseToken: String, productId: String)

    interface Listener {
        fun onConnected() {}

        suspend fun onPurchasesUpdated(purchases: Collection<Purchase>)
    }
}
