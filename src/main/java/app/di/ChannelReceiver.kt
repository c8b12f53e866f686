package app.di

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

    interface Listener {
        fun onConnected()

        fun onPurchasesUpdated(purchases: List<Purchase>)
    }
}
