/*
 * Keeps a local store of product purchases in step with what the billing client reports, and
 * answers questions about them. Stored records are ProductPurchase values in purchaseSource;
 * mergePurchases matches them against billing Purchase objects by purchase token and returns only
 * the records to write, and onPurchasesUpdated feeds that result back into the store. The flags
 * field is a bit set: 1 purchased, 2 acknowledged, 0x40 auto-renewing, and 8 set on stored records
 * that billing no longer reports; 0x80 is flipped by disconnect and isProductOwned. Construction
 * verifies the stored purchases, caches subscriptionState, then attaches to the billing client and
 * observes the store.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import androidx.core.content.edit
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.PurchaseInfoRequest
import dralalio.launcher.purchase.PurchaseInfoResponse
import dralalio.launcher.util.BrException
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.InvalidServerResponse
import dralalio.launcher.util.PvException
import dralalio.launcher.util.ServerConnectionException
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.BillingRepository as PurchaseRepository
import app.di.AppLog as Logger

class PurchaseRepository3(
    val purchaseSource: PurchaseSource,
    @JvmField val scope: CoroutineScope,
    internal val prefs: SharedPreferences,
    internal val context: Context,
    private val analytics: AnalyticsLogger,
    config: PurchaseConfig,
    private val billingClient: ChannelReceiver,
) : PurchaseRepository, ChannelReceiver.Listener {
    /**
     * Plain list changed by setPurchaseListener and removeListener; adding the same listener twice
     * keeps two entries.
     */
    internal var listeners: MutableCollection<PurchaseRepository.PurchaseListener> = ArrayList()
    /**
     * Assigned once in init from the verification result and returned by getBillingClient; nothing
     * else in this class reassigns it.
     */
    internal var subscriptionState: SubscriptionState

    /**
     * Needs at least four dot-separated parts with "pro" third, and the second part picks the
     * type: "a.sub.pro.monthly" gives PRO_SUB, "a.sub.basic.x" gives null, and "a.iap.pro" (three
     * parts) gives null.
     */
    private fun productTypeOf(productId: String): ProductType? {
        val parts = productId.split(".")
        if (parts.size < 4 || parts[2] != "pro") return null
        return when (parts[1]) {
            "iap" -> ProductType.PRO_IAP
            "sub" -> ProductType.PRO_SUB
            else -> null
        }
    }

    /**
     * Only bits 1, 2 and 0x40 can be set here, so the final mask clearing 8 and 0x10 leaves them
     * as they are; a purchased, acknowledged, auto-renewing purchase gives 0x43, which always fits
     * the 0x5b check in mergePurchases.
     */
    fun Purchase.purchaseFlags(): Int {
        var flags = 0
        if (purchaseState == Purchase.PurchaseState.PURCHASED) flags = flags or 1
        if (isAcknowledged) flags = flags or 2
        val autoRenewing = isAutoRenewing
        if (autoRenewing) flags = flags or 0x40
        return flags and 8.inv() and 0x10.inv()
    }

    /**
     * Identity is the purchase token alone; product id, order id, time and flags may differ and
     * are reconciled in mergePurchases.
     */
    fun Purchase.samePurchase(matching: ProductPurchase): Boolean =
        purchaseToken == matching.purchaseToken

    @Suppress("LongMethod")
    private fun mergePurchases(
        assumed: Collection<ProductPurchase>,
        actual: Collection<Purchase>,
    ): List<ProductPurchase> {
        // missing holds billing purchases with no stored token, and purged holds stored records
        // whose token billing no longer reports; each lookup scans the other collection.
        val missing = actual.filter { purchase ->
            assumed.none { purchase.samePurchase(it) }
        }
        val purged = assumed.filter { fake ->
            actual.none { it.samePurchase(fake) }
        }
        // The result has three groups in order: new records, unexpired purged records, and matched
        // records that changed. Matched records with no change are left out, so this is the set to
        // write, not the full store.
        val merged = buildList {
            if (missing.isNotEmpty()) {
                addAll(missing.map {
                    // New records take billing's sku, time and order id, with no account id and
                    // flags from purchaseFlags.
                    ProductPurchase(
                        purchaseToken = it.purchaseToken,
                        productId = it.sku,
                        purchaseTime = it.purchaseTime,
                        orderId = it.orderId,
                        accountId = null,
                        flags = it.purchaseFlags(),
                    )
                })
            }
            for (fake in purged) {
                // Expired purged records are left out of the result.
                if (!fake.isExpired) {
                    // Marks the record as no longer reported: flags 0x43 become 0x4b.
                    add(fake.copy(
                        flags = fake.flags
                            .or(8).and(0x10.inv())
                    ))
                }
            }
            val edited = actual
                .mapNotNull { actualPurchase ->
                    assumed
                        .firstOrNull { actualPurchase.samePurchase(it) }
                        ?.let { actualPurchase to it }
                }
                .mapNotNull { (actualPurchase, assumedPurchaseOriginal) ->
                    val withProductId = if (actualPurchase.sku != assumedPurchaseOriginal.productId) {
                        // The stored record then takes billing's sku, after the mismatch is
                        // reported.
                        val message =
                            "ProductId changed from: ${actualPurchase.sku} to ${assumedPurchaseOriginal.productId}"
                        reportError(IllegalStateException(message))
                        assumedPurchaseOriginal.copy(productId = actualPurchase.sku)
                    } else {
                        assumedPurchaseOriginal
                    }
                    // Order id and purchase time follow billing without any report.
                    val withOrderId = if (actualPurchase.orderId != withProductId.orderId) {
                        withProductId.copy(orderId = actualPurchase.orderId)
                    } else {
                        withProductId
                    }
                    val timestamp = if (actualPurchase.purchaseTime != withOrderId.purchaseTime) {
                        withOrderId.copy(purchaseTime = actualPurchase.purchaseTime)
                    } else {
                        withOrderId
                    }
                    val oldFlags = timestamp.flags
                    val actualFlags = actualPurchase.purchaseFlags()
                    // Billing may only report the bits in 0x5b; the rest stay as stored
                    require(actualFlags.and(0x5b.inv()) == 0)
                    // Bits inside 0x5b come from billing and the rest are kept from the store.
                    // With stored 0x1C3 and billing 0x03, the kept part is 0x180, so flags become
                    // 0x183; this also clears 8 when a purged record is reported again.
                    val flags = oldFlags.and(0x5b.inv()).or(actualFlags)
                    val updated = if (flags != oldFlags) {
                        Logger.i("Flags changed: ${timestamp.flags} > $flags")
                        val flagsPurchase = timestamp.copy(flags = flags)
                        // Auto-renewal falling from set to clear logs a cancellation, and stored
                        // bit 0x100 adds the free-trial event; in the 0x1C3 example both events
                        // fire.
                        if (flags.and(0x40) != 0x40 &&
                            oldFlags.and(0x40) == 0x40
                        ) {
                            if (flags.and(0x100) == 0x100) {
                                analytics.logEvent("pro_sub_cancelled_free_trial")
                            }
                            analytics.logEvent("pro_sub_cancelled")
                        }
                        flagsPurchase
                    } else {
                        timestamp
                    }
                    // Compared with the stored original, so a record whose fields all stayed the
                    // same is dropped.
                    updated.takeIf { it != assumedPurchaseOriginal }
                }
            addAll(edited)
        }
        return merged
    }

    /**
     * Lifetime and repurchase availability are always true. isBillingFailedSub is true when no
     * valid record is a PRO_SUB, which includes an empty valid list, and hasEverSubscribed is true
     * when any purchase carries 0x40.
     */
    fun PurchaseVerifier.VerificationResult.computeSubscriptionState(): SubscriptionState {
        val onGoingProductTypes = purchases.map { productTypeOf(it.productId) }
        val isBillingOngoingIap = onGoingProductTypes.contains(ProductType.PRO_IAP)
        val isBillingOngoingSub = onGoingProductTypes.contains(ProductType.PRO_SUB)
        val hasEverSubscribed = purchases.any {
            it.flags.and(0x40) == 0x40
        }
        return SubscriptionState(
            isBillingInProgress = rejected.isNotEmpty(),
            isBillingFailedSub = valid.none {
                productTypeOf(it.productId) == ProductType.PRO_SUB
            },
            isLifetimePurchaseAvailable = true,
            isRepurchaseAvailable = true,
            hasEverSubscribed = hasEverSubscribed,
        )
    }

    /** The billing state of a verification's result (DispatchItemsSuspend's form). */
    internal fun computeSubscriptionState(result: PurchaseVerifier.VerificationResult) = result.computeSubscriptionState()

    override suspend fun queryPurchases(): Collection<ProductPurchase> =
        withContext(Dispatchers.IO) {
            purchaseSource.getAll()
        }

    /**
     * Writes each stored purchase back without its account id; consumePurchase skips records whose
     * account id is already null.
     */
    override suspend fun startConnection() {
        for (purchase in queryPurchases()) {
            consumePurchase(purchase.copy(accountId = null), purchase)
        }
    }

    /**
     * History entries count as new only when no stored record has the same product id, even if
     * their token differs. They are stored with flags 15 (bits 1, 2, 4 and 8) and an empty order
     * id. The method returns true only if something was inserted.
     */
    override suspend fun isReady(): Boolean {
        val history: List<PurchaseHistoryRecord> = try {
            billingClient.queryPurchaseHistory()
        } catch (e: BrException) {
            // Billing errors reach callers as DatabaseException, which migratePurchasesOnce
            // catches.
            throw DatabaseException(cause = e)
        }
        val confirmed = withContext(Dispatchers.IO) {
            purchaseSource.getAll()
        }
        val newHistory = history
            .filter { historyEntry -> confirmed.none { it.productId == historyEntry.sku } }
            .map {
                ProductPurchase(
                    purchaseToken = it.purchaseToken,
                    productId = it.sku,
                    purchaseTime = it.purchaseTime,
                    orderId = "",
                    accountId = null,
                    flags = 15,
                )
            }
        if (newHistory.isNotEmpty()) {
            withContext(Dispatchers.IO) { purchaseSource.insertAll(newHistory) }
            return true
        }
        return false
    }

    /**
     * Tokens must match, or check throws IllegalStateException; equal records cause no write. The
     * first argument holds the values to write, in the same order as the other update calls here.
     */
    override suspend fun consumePurchase(
        assumedPurchase: ProductPurchase,
        actualPurchase: ProductPurchase,
    ) {
        check(actualPurchase.purchaseToken == assumedPurchase.purchaseToken)
        if (actualPurchase == assumedPurchase) return
        purchaseSource.update(assumedPurchase, actualPurchase)
    }

    /**
     * Flips 0x80 across the whole store: if no record has it, every record gets it; if any has it,
     * all lose it. Flags 0x03 and 0x83 both end clear. Every record is written, changed or not.
     * SQL errors are logged, not thrown.
     */
    override suspend fun disconnect() {
        withContext(Dispatchers.IO) {
            try {
                val allPurchases = purchaseSource.getAll()
                allPurchases.let {
                    val flag = it.none { it.flags.and(0x80) == 0x80 }
                    for (p in it) {
                        val newP = p.copy(
                            flags = if (flag) p.flags.or(0x80) else p.flags and 0x80.inv()
                        )
                        purchaseSource.update(newP, p)
                    }
                }
            } catch (e: SQLException) {
                ExceptionLogger.instance.logException(e, null)
            }
        }
    }

    /**
     * Clears bit 0x400 on each purchased record and returns true if any record is purchased;
     * records already clear are not rewritten.
     */
    override suspend fun isPremium(): Boolean {
        val purchases = queryPurchases()
        var result = false
        for (p in purchases) {
            if (!p.isPurchased) continue
            consumePurchase(
                p.copy(flags = p.flags and 0x400.inv()),
                p
            )
            result = true
        }

        return result
    }

    /**
     * One entry per stored record, nulls included, read on the caller's thread.
     */
    override fun getProductIds(): List<String?> {
            return purchaseSource.getAll().map { it.accountId }
        }

    /**
     * Exactly one purchased PRO_SUB record is needed; none or several give null.
     */
    override suspend fun queryInventory(): BillingPeriod? {
        val subscriptions = withContext(Dispatchers.IO) { purchaseSource.getAll() }
        return subscriptions.filter {
            it.isPurchased && productTypeOf(it.productId) == ProductType.PRO_SUB
        }.singleOrNull()?.let {
            it.productId.billingPeriod
        }
    }

    /**
     * Same single-subscription rule as queryInventory, returning the record itself.
     */
    override suspend fun getActivePurchase(): ProductPurchase? {
        val purchases = withContext(Dispatchers.IO) { purchaseSource.getAll() }
        return purchases.filter {
            it.isPurchased && productTypeOf(it.productId) == ProductType.PRO_SUB
        }.singleOrNull()
    }

    /**
     * Only purchased records with an account id count, so none gives null; this read runs on the
     * caller's thread.
     */
    override fun getAccountId(): String? {
        // Prefer a purchase that has not expired, then the most recent one
        return purchaseSource.getAll().filter {
            it.isPurchased && it.accountId != null
        }.minWithOrNull(
            compareBy<ProductPurchase> { it.isExpired }.thenByDescending { it.purchaseTime }
        )?.accountId
    }

    /**
     * Earliest purchase time among purchased records; null when there are none or when the read
     * fails, which is reported.
     */
    override suspend fun getLastSyncTime(): Long? = withContext(Dispatchers.IO) {
        try {
            val allPurchases = purchaseSource.getAll()
            allPurchases
                .filter { it.isPurchased }
                .minByOrNull { it.purchaseTime }
                ?.purchaseTime
        } catch (e: SQLException) {
            ExceptionLogger.instance.reportException(e, null)
            null
        }
    }

    override fun setPurchaseListener(listener: PurchaseRepository.PurchaseListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: PurchaseRepository.PurchaseListener) {
        listeners.remove(listener)
    }

    /**
     * Posts the product id and token. A 404 becomes PvException code 1, other HTTP errors and
     * invalid responses become code 3, and other connection errors become code 0. Exceptions that
     * are not ServerConnectionException pass through.
     */
    override fun launchPurchaseFlow(activity: Delayable, purchase: ProductPurchase): PurchaseInfoResponse =
        try {
            activity.post(
                "https://purchases.example/api/purchase-info",
                PurchaseInfoRequest(purchase.productId, purchase.purchaseToken),
                PurchaseInfoRequest.serializer(),
                PurchaseInfoResponse.serializer(),
            )
        } catch (e: ServerConnectionException) {
            throw when (e) {
                is HttpException -> {
                    if (e.statusCode == 404) {
                        PvException(1, purchase, e)
                    } else {
                        PvException(3, purchase, e)
                    }
                }

                is InvalidServerResponse -> PvException(3, purchase, e)
                else -> PvException(0, purchase, e)
            }
        }

    /**
     * Runs in the injected scope and returns at once; failures other than DatabaseException
     * surface in that scope.
     */
    fun migratePurchasesAsync() {
        scope.launch {
            migratePurchasesOnce()
        }
    }

    /**
     * Uses the first record with this order id, or null if there is none. It toggles 0x80, writes
     * the record, and returns the new state: flags 0x03 become 0x83 and give true, and a second
     * call gives false. SQL errors give null.
     */
    override suspend fun isProductOwned(orderId: String): Boolean? = withContext(Dispatchers.IO) {
        try {
            val purchase = purchaseSource.getAll().firstOrNull {
                it.orderId == orderId
            } ?: return@withContext null
            val productConfirmed = purchase.flags
                .let {
                    if (it.and(0x80) == 0x80) {
                        it.and(0x80.inv())
                    } else {
                        it.or(0x80)
                    }
                }
                .let {
                    purchase.copy(flags = it)
                }
            purchaseSource.update(productConfirmed, purchase)
            productConfirmed.flags.and(0x80) == 0x80
        } catch (e: SQLException) {
            null
        }
    }

    /**
     * Returns the state computed at construction; later purchase changes do not alter it here.
     */
    override fun getBillingClient(): SubscriptionState {
        return subscriptionState
    }

    /**
     * Builds the text of all records, oldest first and separated by blank lines, on IO, then shows
     * the dialog on the main thread.
     */
    override suspend fun purchaseProduct(activity: DialogHelper) {
        val title = context.getString(R.string.dialog_debug_order_id)
        val text = withContext(Dispatchers.IO) {
            purchaseSource.getAll()
                .sortedBy { it.purchaseTime }
                .joinToString("\n\n") { it.toString() }
        }
        withContext(Dispatchers.Main) {
            activity.show {
                setTitle(title)
                setMessage(text, false)
            }
        }
    }

    /**
     * The preference is set only after isReady returns normally, so a DatabaseException leaves it
     * unset and a later call tries again. Other exceptions propagate.
     */
    private suspend fun migratePurchasesOnce() {
        try {
            if (prefs.getBoolean("dralalio.launcher.key.BPixDkGG9H", false)) return
            isReady()
            prefs.edit { putBoolean("dralalio.launcher.key.BPixDkGG9H", true) }
        } catch (e: DatabaseException) {
            logError(e, null)
        }
    }

    companion object {
        /** The stored purchases that change when Play reports [actual] (PurchaseProcessor). */
        fun filterNew(repository: PurchaseRepository3, assumed: Collection<ProductPurchase>, actual: Collection<Purchase>) =
            repository.mergePurchases(assumed, actual)
    }

    /**
     * Reads the whole store, merges it with the reported purchases and inserts only the merged
     * changes.
     */
    override suspend fun onPurchasesUpdated(purchases: Collection<Purchase>) {
        withContext(Dispatchers.IO) {
            purchaseSource.insertAll(mergePurchases(purchaseSource.getAll(), purchases))
        }
    }

    /**
     * Verification skips checks (skipVerif = true). subscriptionState is assigned before the
     * listener is attached and the store is observed, so callbacks never see it unset;
     * observeForever has no matching removal in this class.
     */
    init {
        val result = PurchaseVerifier.verifyPurchases(
            context = context,
            prefs = prefs,
            purchases = config.productIds,
            skipVerif = true
        )
        subscriptionState = result.computeSubscriptionState()
        billingClient.attach(listener = this)
        purchaseSource.observeAll().observeForever(ChangeObserver(this, 3))
    }


    /**
     * Orders purchases by ascending sortKey before turning each into a snapshot.
     */
    object Snapshots {
        fun sorted(list: List<Purchase>) =
            list.sortedWith(SortKeyComparator()).map { it.toSnapshot() }
    }

    private class SortKeyComparator : Comparator<Purchase> {
        override fun compare(a: Purchase, b: Purchase) =
            compareValues(a.sortKey, b.sortKey)
    }

    /**
     * Hands a PageResult built from the query and direction to the callback on the IO dispatcher;
     * the store is not touched.
     */
    suspend fun savePage(
        q: String,
        dir: String,
        cb: Callback
    ) {
        withContext(Dispatchers.IO) {
            cb.onResult(result = PageResult(q, dir))
        }
    }

    // SQL errors are rethrown as DatabaseException
    suspend fun saveAll(all: List<Purchase>) {
        withContext(Dispatchers.IO) {
            try {
                purchaseSource.savePurchases(all)
            } catch (e: SQLException) {
                throw DatabaseException(cause = e)
            }
        }
    }

    suspend fun reload() = withContext(Dispatchers.IO) {
        try {
            purchaseSource.loadAll()
        } catch (e: SQLException) {
            throw DatabaseException(cause = e)
        }
    }

    /**
     * Unlike reload, this and the two loaders below let SQLException propagate unwrapped.
     */
    suspend fun loadPages() = withContext(Dispatchers.IO) { purchaseSource.loadAll() }

    suspend fun refreshPurchases() = withContext(Dispatchers.IO) { purchaseSource.loadAll() }

    suspend fun fetchPurchases() = withContext(Dispatchers.IO) { purchaseSource.loadAll() }
}

// Joins: the repository's names for the members the tree holds under others.

/** The stored purchases the repository verifies when it starts. */
private val PurchaseConfig.productIds: List<ProductPurchase> get() = getAll()

/** Who verifies each stored purchase again on a change (ForEachItemSuspend): the Koin TaskCallback, the verifier. */
internal val PurchaseRepository3.purchaseHandler: PurchaseVerifier
    get() = org.koin.core.context.GlobalContext.get().get<TaskCallback>() as PurchaseVerifier

/**
 * File-private helpers route reports to ErrorReporter and route info logging to log, under the
 * names used above.
 */
private fun reportError(e: Throwable) = ErrorReporter.report(e)

private fun Logger.i(message: String) = log(message)

private fun logError(e: Throwable, message: String?) = ErrorReporter.report(e, message)
