package app.di

import android.content.Context
import android.content.SharedPreferences
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * A home-card owner in ProPromotion's names: shouldShowPromo/buildCard are the PromptProvider's
 * shouldShowPrompt/createPrompt, so the prompt dispatcher (Dispatcher2) asks it like any provider.
 */
interface HomeCardProvider : PromptProvider {
    fun shouldShowPromo(type: PromptType): Boolean

    fun buildCard(eventType: PromptType, params: ListItemModel.Params): ListItemModel

    override fun shouldShowPrompt(type: PromptType): Boolean = shouldShowPromo(type)

    override fun createPrompt(type: PromptType, params: ListItemModel.Params): ListItemModel? =
        buildCard(type, params)
}

/** Told when remote config values change (ProPromotion registers; no callback is declared). */
interface RemoteConfigListener

/** The services the Pro offers are worked out from (ProPromotion's constructor hands them on). */
class OfferStore(
    @JvmField val billing: BillingRepository,
    @JvmField val context: Context,
    @JvmField val preferences: SharedPreferences,
    @JvmField val remoteConfig: RemoteConfig,
    @JvmField val proAccess: ContentIndex
)

/** OfferStore's services together with the promotion that asks for the current offer. */
class OfferHelper(
    @JvmField val promotion: FeaturePreviewManager,
    @JvmField val billing: BillingRepository,
    @JvmField val context: Context,
    @JvmField val preferences: SharedPreferences,
    @JvmField val remoteConfig: RemoteConfig,
    @JvmField val proAccess: ContentIndex
)

/**
 * A Pro offer (special or welcome offer): valid in [period], for the monthly, yearly and lifetime
 * SKUs in [skus] (null where the offer has none); its text is [text] or the string [messageRes].
 */
class OfferCard(
    @JvmField val context: Context,
    @JvmField val period: LongRange,
    @JvmField val skus: Triple<String?, String?, String?>,
    text: CharSequence? = null,
    messageRes: Int? = null,
    @JvmField val requiresBilling: Boolean
) {
    @JvmField
    val text: CharSequence? = text ?: messageRes?.let(context::getText)
}

/** A change of the stored purchases, as the billing connection reports it. */
class PurchaseStateEvent(@JvmField val purchases: List<Purchase>)

/** The billing period of a subscription SKU ("7.sub.pro.yearly"). */
enum class SubscriptionPeriod {
    MONTHLY,
    YEARLY,
    LIFETIME
}

/** The period a SKU's last part names (monthly, yearly, lifetime); null for any other SKU. */
fun subscriptionPeriodOf(sku: String): SubscriptionPeriod? = when (sku.substringAfterLast('.')) {
    "monthly" -> SubscriptionPeriod.MONTHLY
    "yearly" -> SubscriptionPeriod.YEARLY
    "lifetime" -> SubscriptionPeriod.LIFETIME
    else -> null
}

/** The first product a purchase-history record holds, null when it holds none. */
fun PurchaseHistoryRecord.firstSku(): String? = products.firstOrNull()

/**
 * ProPromotion's view of the Play billing connection (the Koin ChannelReceiver, ConnectionHolder),
 * which it calls BillingConnection (that name is the first-commit connect loop): whether it is
 * ready, the purchase history, and listeners told when billing connects or purchases change.
 */
class BillingConnectionView(private val receiver: ChannelReceiver) {

    interface Listener {
        fun onBillingReady()

        fun onPurchaseStateChanged(event: PurchaseStateEvent)

        suspend fun onPurchasesUpdated(purchases: Collection<Purchase>)
    }

    fun isReady(): Boolean = receiver.isConnected()

    fun addListener(listener: Listener) {
        receiver.addPurchaseListener(object : ChannelReceiver.Listener {
            override fun onConnected() = listener.onBillingReady()

            override suspend fun onPurchasesUpdated(purchases: Collection<Purchase>) =
                listener.onPurchaseStateChanged(PurchaseStateEvent(purchases.toList()))
        })
    }

    /** The purchase history of one product type ("inapp" or "subs"). */
    suspend fun queryPurchaseHistory(type: String): List<PurchaseHistoryRecord> =
        receiver.queryPurchaseHistoryByType(type)

    /**
     * Replaces the subscription of [oldPurchaseToken] by [sku]. ProPromotion has no view filter
     * to hand the connection's subscription change, and no active subscription is stored without
     * Play billing, so nothing is launched.
     */
    fun launchPurchaseFlow(
        host: android.app.Activity,
        owner: androidx.lifecycle.LifecycleOwner,
        oldPurchaseToken: String,
        sku: String
    ) {
    }
}
