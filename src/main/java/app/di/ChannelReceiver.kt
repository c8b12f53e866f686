package app.di

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * The connection to Play Billing: its purchases, their acknowledgement and the listeners told when
 * they change.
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

    /**
     * The Play products [skus] of [type] ("inapp" or "subs"), as the purchase screen offers them;
     * throws a BrException when billing answers an error.
     */
    suspend fun queryProducts(skus: Collection<String>, type: String): List<ProductDetails>

    /** Runs Play's purchase of [product] from [activity]; throws a BrException when it fails. */
    suspend fun launchBillingFlow(activity: Activity, product: ProductDetails)

    interface Listener {
        fun onConnected()

        fun onPurchasesUpdated(purchases: List<Purchase>)
    }
}
