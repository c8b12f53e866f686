package app.di

import android.app.Activity
import android.app.AlertDialog
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stand-in for the billing repository: Play billing is not rebuilt here (the first-commit interface
 * waits in src/unbuilt/java/app/di/BillingRepository.java). Nothing is ever purchased: a purchase
 * request buys nothing and no user becomes Pro (ContentIndex.isPro() answers the Pro status).
 */
open class BillingRepository {

    /** The "orders" deep link asks for a purchase; without billing nothing is bought. */
    open suspend fun purchaseProduct(dialogHelper: DialogHelper) {
    }

    /**
     * Toggles the "ignored" flag of every stored purchase (the first-commit implementation's
     * disconnect; the "dfbwed" debug command). The stand-in stores no purchases.
     */
    open suspend fun disconnect() {
    }

    /**
     * Sets the "ignored" flag on every stored purchase (the "ignoreallpurchases" debug command);
     * an ignored purchase unlocks nothing. The stand-in stores no purchases.
     */
    open suspend fun ignoreAllPurchases() {
    }

    /**
     * Shows the stored purchases with their order ids (the "orders" debug command). The stand-in
     * stores no purchases, so the list is empty.
     */
    open suspend fun showOrderIdsDialog(activity: Activity) {
        val title = activity.getString(R.string.dialog_debug_order_id)
        withContext(Dispatchers.Main) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("")
                .show()
        }
    }

    /**
     * Toggles the "ignored" flag of the stored purchase with this order id (the
     * "ignorepurchase" debug command; entering the id again un-ignores it). The stand-in stores
     * no purchases, so there is nothing to toggle.
     */
    open fun toggleIgnoredOrderId(orderId: String) {
    }

    /** Whether Play billing can be used. The stand-in has no billing client: never available. */
    open fun currentState(): State = State(false)

    /** The active subscription; the stand-in stores no purchases, so there is none. */
    open suspend fun activeSubscription(): Subscription? = null

    /** Restores earlier purchases; true when one was restored. The stand-in stores none. */
    open suspend fun restore(): Boolean = false

    class State(@JvmField val isAvailable: Boolean)

    class Subscription(@JvmField val sku: String, @JvmField val purchaseToken: String)

    /** Told of purchase updates; the stand-in has none to tell. */
    interface PurchaseListener {
        fun onResult(updatedPurchases: MutableCollection<@JvmSuppressWildcards com.android.billingclient.api.Purchase>, updatePurchases: SyncEvent)
    }

    open fun removeListener(listener: PurchaseListener) {
    }

    /**
     * The billing client's state: the stand-in is idle (not syncing, nothing pending or failed),
     * owns no product and knows of no free trial the user could start.
     */
    open fun getBillingClient(): SyncEvent = SyncEvent(syncing = false, pending = false, failed = false)
}

/**
 * A billing client's state as ObservableStateHolder and the purchase screen read it: besides the
 * sync, whether the user had Pro ([isPremium]), still owns the product, had it refunded, and may
 * start a free trial.
 */
class SyncEvent(
    @JvmField val syncing: Boolean,
    @JvmField val pending: Boolean,
    @JvmField val failed: Boolean,
    @JvmField val isPremium: Boolean = false,
    @JvmField val isProductOwned: Boolean = false,
    @JvmField val hasRefund: Boolean = false,
    @JvmField val trialEligible: Boolean = false,
)
