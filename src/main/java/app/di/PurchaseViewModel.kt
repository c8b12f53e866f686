/*
 * Drives a paywall: it loads store products for the default and offer SKUs, runs a purchase
 * attempt (grace-window check, server SKU check, then the billing flow) and maps session, billing
 * and purchase state to one PaywallState pushed to the view. The flags productsLoaded, buying,
 * refreshing and pendingSku are shared by coroutines on the activity's lifecycleScope and read by
 * updateViewState, which every step calls after changing them. A purchase asked for before
 * products are loaded is kept in pendingSku and resumed once loading succeeds. The private
 * extensions at the end map the names used here onto the collaborators' members.
 */
package app.di

import android.content.Context
import android.widget.Toast
import app.di.PurchaseViewModel.PaywallState.*
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.CheckSkuRequest
import dralalio.launcher.util.BrException
import dralalio.launcher.util.ServerConnectionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.serialization.SerializationStrategy
import app.di.BaseLauncherActivity as HostContext
import app.di.RetryUtils as ViewUtils
import app.di.Session as SessionState
import app.di.SubscriptionState as PurchaseState
import com.android.billingclient.api.ProductDetails as StoreProduct
import app.di.ProductPurchase as PurchaseRecord

/**
 * All three listener interfaces are served by redrawing through updateViewState; none of the
 * callbacks reads its arguments.
 */
class PurchaseViewModel(
    private val activity: HostContext,
    private val view: PaywallView,

    private val licenseStore: ContentIndex,
    private val featurePreviews: FeaturePreviewManager,
    private val billingStatus: TaskCallback,
    private val purchaseRepo: BillingRepository,
    private val delayable: Delayable,
    private val subscriptionPrefs: SubscriptionPrefs,
    private val analytics: AnalyticsLogger,
    private val dataRefresher: NetworkStatus,
    private val networkGuard: ViewFilter,
    private val dialogController: DialogHelper,
    private val billingRepository: ChannelReceiver,
) : TaskCallback.Listener, SkuStateListener, BillingRepository.PurchaseListener {

    /**
     * Last SKU passed to purchase; read again to resume after loading or after a connection
     * returns.
     */
    private var pendingSku: String? = null
    /**
     * Set only when a load returned at least one product; from then on loadProducts does nothing.
     */
    private var productsLoaded = false
    private var buying = false
    /**
     * While true, updateViewState keeps WAITING_FOR_CONNECTION, unless a session, unlock or
     * billing-readiness branch comes first.
     */
    private var refreshing = false
    /**
     * Set from outside; the code here only reads it.
     */
    var proUnlocked = false
    /**
     * When true, updateViewState ends in VIEW_ALL_PLANS unless an earlier branch matches.
     */
    @JvmField var showAllPlans = false
    /**
     * Kept so a new load can cancel an unfinished one.
     */
    private var loadJob: Job? = null

    private val context: Context = activity
    private val scope: CoroutineScope = activity.lifecycleScope
    @JvmField val defaultSkus = featurePreviews.defaultSkus
    /**
     * Taken once at construction, so an offer that starts later does not change these SKUs; null
     * when there is no current offer.
     */
    @JvmField val overrideSkus = featurePreviews.session?.plans
    /**
     * Keyed by product ID, filled by loadProducts; a SKU queried twice keeps the last product
     * written.
     */
    @JvmField val skuDetails = HashMap<String, StoreProduct>()
    /**
     * Stays true forever when there is no offer session.
     */
    private var graceActive: Boolean = true

    init {
        // purchases are allowed until the session window ends
        featurePreviews.session?.let { session ->
            activity.lifecycleScope.launch {
                // Example: an end 10,000 ms from now delays 10 s; an end already past skips the
                // delay and clears the flag on the first run.
                val duration = session.window.endMillis - System.currentTimeMillis()
                if (duration > 0) delay(duration)
                graceActive = false
            }
        }
    }

    // ---------- public API ----------

    fun purchaseSelectedSku() {
        // Null when there is no offer or the offer has no lifetime SKU, and then the default
        // lifetime SKU is used.
        val skuToPurchase =
            overrideSkus?.iap ?: defaultSkus.iap
        purchase(skuToPurchase)
    }

    fun purchaseFallbackSku() {
        // Buys the yearly SKU, the offer's first.
        val lifetimeOfferSku = overrideSkus?.yearly ?: defaultSkus.yearly
        purchase(lifetimeOfferSku)
    }

    fun loadProducts() {
        if (productsLoaded) return

        // listOfNotNull drops absent offer SKUs: with no offer this holds only the two default
        // IDs.
        val subscriptionSkus = listOfNotNull(
            defaultSkus.monthly,
            defaultSkus.yearly,
            overrideSkus?.monthly,
            overrideSkus?.yearly
        )
        val oneTimeSkus = listOfNotNull(defaultSkus.iap, overrideSkus?.iap)

        // Only the newest load job writes skuDetails and the flags.
        loadJob?.cancel()
        loadJob = scope.launch {
            // Exceptions inside count as failed attempts, so BrException is rethrown after the
            // optional wait.
            ViewUtils.retry {
                try {
                    val inappProducts = billingRepository.queryProducts(oneTimeSkus, "inapp")
                    val subsProducts = billingRepository.queryProducts(subscriptionSkus, "subs")

                    (inappProducts + subsProducts).forEach { skuDetails[it.sku] = it }
                } catch (err: BrException) {
                    // wait for the connection before the next attempt
                    if (err.isFatal()) {
                        delayable.awaitConnection()
                    }
                    throw err
                }
            }
            // An empty result leaves productsLoaded false, so a later call loads again.
            if (skuDetails.isNotEmpty()) {
                productsLoaded = true
            }
            // Ends the waiting state that purchase sets while offline.
            refreshing = false
            updateViewState()

            // resume a purchase that was requested before the products were loaded
            if (productsLoaded) {
                pendingSku?.let { purchase(it) }
            }
        }
    }

    fun purchase(sku: String) {
        // Once the offer window has passed, every purchase is refused with a generic error.
        if (!graceActive) {
            Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            return
        }
        pendingSku = sku
        // Calls refresh on the NetworkStatus; the result is not used.
        dataRefresher.isPremium()
        val target = skuDetails[sku]
        // Without a loaded product the purchase cannot start: online, it shows an error and asks
        // for a load; offline, it shows the waiting state until the connection returns, and
        // pendingSku lets a finished load resume it.
        if (!productsLoaded || target == null) {
            if (delayable.isConnected()) {
                Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                loadProducts()
                return
            }
            scope.launch {
                refreshing = true
                updateViewState()
                delayable.awaitConnection()
            }
            return
        }

        // A true answer from the filter ends the purchase before buying is set, so the view is
        // left unchanged.
        if (networkGuard.accepts()) {
            return
        }
        buying = true
        updateViewState()
        scope.launch {
            try {
                // The server SKU check runs off the main thread; only ServerConnectionException is
                // handled here.
                withContext(Dispatchers.IO) {
                    delayable.postCheckSku(
                        url = "https://store.example/api/check-sku",
                        body = CheckSkuRequest(sku, "710"),
                        serializer = CheckSkuRequest.serializer()
                    )
                }
            } catch (e: ServerConnectionException) {
                // Online but no server answer: tell the user and give up. Offline: wait for the
                // connection, then start the whole purchase again.
                if (delayable.isConnected()) {
                    // No dialog is shown on a destroyed activity; the flags are still reset.
                    if (!activity.isDestroyed) {
                        dialogController.show {
                            setTitleRes(dralalio.launcher.R.string.purchase_not_completed)
                            setProgress(dralalio.launcher.R.string.error_no_server_connection)
                            addButton(dralalio.launcher.R.string.button_okay)
                        }
                    }
                    buying = false
                    updateViewState()
                    return@launch
                }
                buying = false
                refreshing = true
                updateViewState()
                delayable.awaitConnection()
                refreshing = false
                // Calling purchase again repeats every check, including the grace window.
                pendingSku?.let { purchase(it) }
                updateViewState()
                return@launch
            }

            // The view finishes its refresh before the store's purchase screen is launched.
            view.awaitRefresh()
            try {
                billingRepository.launchBillingFlow(activity, target)
            } catch (e: BrException) {
                // A non-fatal error while online just ends the attempt; a fatal error or lost
                // connection waits and retries like the server-check path.
                if (!e.isFatal() && delayable.isConnected()) {
                    buying = false
                    updateViewState()
                    return@launch
                }
                buying = false
                refreshing = true
                updateViewState()
                delayable.awaitConnection()
                refreshing = false
                pendingSku?.let { purchase(it) }
                updateViewState()
            }
        }
    }

    /**
     * The first matching branch wins, so its order sets priority: session state, then unlock, then
     * billing readiness, then refreshing, then plan choice.
     */
    fun updateViewState() {
        // Starting value, kept for AuthRequired and while refreshing.
        var state = WAITING_FOR_CONNECTION
        val sessionState = billingStatus.getSession()
        state = when {
            sessionState is SessionState.AuthRequired -> state // keep waiting state
            sessionState is SessionState.Failed -> VERIFICATION_FAILED
            sessionState is SessionState.Verifying -> VERIFICATION_RUNNING
            proUnlocked -> SHOW_PRO_BENEFITS_FOR_UNLOCKED
            // Example: proUnlocked true with billing not ready gives
            // SHOW_PRO_BENEFITS_FOR_UNLOCKED, since that branch is tested first.
            !billingRepository.isReady() -> BILLING_CLIENT_NOT_READY
            refreshing -> state // keep waiting state
            !showAllPlans -> {
                val billing = purchaseRepo.getBillingClient()
                // Example: ever subscribed, no active subscription and repurchase available gives
                // SHOW_RESUBSCRIBE, even while buying is true, because buying is tested later.
                if (billing.isPremium && !billing.isProductOwned && !billing.hasRefund) {
                    SHOW_RESUBSCRIBE
                } else if (!licenseStore.isPremium() && !featurePreviews.isExpired()) {
                    SHOW_PRO_UNLOCKED
                } else if (buying) {
                    BUYING
                } else if (subscriptionPrefs.isOnlyShowSubPlan()) {
                    VIEW_SUB_ONLY_YEARLY
                } else if (subscriptionPrefs.isShowMonthlySub()) {
                    VIEW_SUB_MONTHLY_OR_YEARLY
                } else {
                    VIEW_BUY_SUB_AND_IAP
                }
            }
            else -> VIEW_ALL_PLANS
        }
        // The view gets a state on every call, even when it is unchanged.
        view.setState(state)
    }

    // ---------- billing & session callbacks ----------

    override fun onResult(purchases: MutableCollection<PurchaseRecord>, result: PurchaseState) {
        updateViewState()
    }

    override fun onResult(state: SessionState) {
        updateViewState()
    }

    override fun onSkuStateChanged(skuEvent: SkuEvent) {
        // Only a finished SKU event clears buying; other events just redraw.
        if (skuEvent.isFinished) {
            buying = false
        }
        updateViewState()
    }

    companion object {}

    /**
     * updateViewState never chooses NONE.
     */
    enum class PaywallState : OverlayState {
        NONE,
        BUYING,
        SHOW_RESUBSCRIBE,
        VIEW_SUB_MONTHLY_OR_YEARLY,
        VIEW_SUB_ONLY_YEARLY,
        VIEW_BUY_SUB_AND_IAP,
        VIEW_ALL_PLANS,
        SHOW_PRO_UNLOCKED,
        SHOW_PRO_BENEFITS_FOR_UNLOCKED,
        WAITING_FOR_CONNECTION,
        VERIFICATION_RUNNING,
        VERIFICATION_FAILED,
        BILLING_CLIENT_NOT_READY,
    }

    interface PaywallView {
        /**
         * Suspends purchase just before the billing flow starts.
         */
        suspend fun awaitRefresh()
        /**
         * Receives each state updateViewState computes.
         */
        fun setState(paywallState: PaywallState)
    }

}

// Joins: PurchaseViewModel's names for the members the tree holds under others.

private fun ContentIndex.isPremium(): Boolean = isPro()

/** The monthly, yearly and lifetime SKUs (remote config or their defaults). */
private val FeaturePreviewManager.defaultSkus: PlanPair<String>
    get() = getDefaultSkus().let { PlanPair(it.first, it.second, it.third) }

/** The current special or welcome offer, whose SKUs replace the defaults while it lasts. */
private val FeaturePreviewManager.session: OfferCard? get() = currentOffer()

/**
 * Whether the user's feature preview (a time-limited Pro preview) is over. No file of the tree
 * starts or keeps previews, so none is running.
 */
@Suppress("UnusedReceiverParameter")
private fun FeaturePreviewManager.isExpired(): Boolean = true

/**
 * Keeps the offer triple's order, so its elements line up with the defaults' monthly, yearly and
 * lifetime.
 */
private val OfferCard.plans: PlanPair<String?> get() = PlanPair(skus.first, skus.second, skus.third)

private val OfferCard.window: LongRange get() = period

/**
 * The range's last value, its inclusive upper bound.
 */
private val LongRange.endMillis: Long get() = last

/** The lifetime (in-app) product. */
private val <T> PlanPair<T>.iap: T get() = lifetime

/**
 * The key under which loadProducts stores each product and purchase looks it up.
 */
private val StoreProduct.sku: String get() = productId

/** The haptic tick of a purchase button press. */
private fun NetworkStatus.isPremium() = refresh()

/**
 * The bound filter (DefaultLauncherPresenter) shows the update prompt when this version may no
 * longer buy, and answers true: the purchase then ends.
 */
private fun ViewFilter.accepts(): Boolean = isActive()

private fun ChannelReceiver.isReady(): Boolean = isConnected()

/**
 * The type string is passed through unchanged; loadProducts uses "inapp" for one-time SKUs and
 * "subs" for subscriptions.
 */
private suspend fun ChannelReceiver.queryProducts(skus: Collection<String>, type: String) = querySkuDetails(skus, type)

/** The stored purchases show a subscription once taken out ... */
private val PurchaseState.isPremium: Boolean get() = hasEverSubscribed

/** ... that is no longer held ... */
private val PurchaseState.isProductOwned: Boolean get() = hasActiveSubscription

/** ... and that was not refunded: a purchase can be made again. */
private val PurchaseState.hasRefund: Boolean get() = !isRepurchaseAvailable

/**
 * The serializer must match the body's type T, which the generic ties together.
 */
private fun <T> Delayable.postCheckSku(url: String, body: T, serializer: SerializationStrategy<T>) =
    post(url, body, serializer)

/** Tries [block] up to six times, four seconds apart, as the billing connection does. */
private suspend fun <T> ViewUtils.retry(block: suspend () -> T): T? = retry(6, 4_000L, 4_000L, { true }, block)

/** Sets the message (the dialogs' setProgress). */
fun DialogSpec.setProgress(message: Int) = setMessageRes(message)
