/*
 * Checks the app's stored purchases against Google Play and a remote token service, and keeps
 * their entitlement flags and a shared verification state up to date. Changes reported by the
 * purchase repository arrive in onResult, which hands the list to verifyPurchases. That method
 * picks the purchases that need work and runs refreshAndAcknowledge in a retrying coroutine. Each
 * attempt acknowledges purchases with Play and calls verifyPurchaseWithServer, which fetches a new
 * token and recomputes flags through resolveEntitlementFlags. Every state change goes through
 * setState, which notifies the registered listeners, while the companion's verifyPurchases is a
 * separate offline pass that sorts stored purchases into valid and rejected lists.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.purchase.PurchaseInfoResponse
import dralalio.launcher.util.BrException
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.PvException
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.util.Date
import java.util.concurrent.CancellationException
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import dralalio.launcher.util.DidException
import dralalio.launcher.util.SiException
import app.di.AppLog as Logger
import app.di.ProductPurchase as OwnedPurchase
import app.di.RemoteConfig as FeatureFlags3
import app.di.Session as VerificationState
import app.di.SubscriptionState as PurchaseEvent

/**
 * Holds at most one verification job and the current state, and registers itself with the
 * repository in init so that stored-purchase changes trigger verification.
 */
class PurchaseVerifier(val coroutineScope: CoroutineScope, val remoteConfig: FeatureFlags3, val sharedPreferences: SharedPreferences, val context: Context, val analyticsLogger: AnalyticsLogger, val externalApi: Delayable, val billingController: ChannelReceiver, val cloudPurchaseRepository: BillingRepository, val adServer: SyncController) : TaskCallback, BillingRepository.PurchaseListener {
    /**
     * The running retry loop, or null when nothing runs; verifyPurchases cancels it before
     * launching a new one, and the loop clears it when it finishes without being cancelled.
     */
    var verificationJob: Job? = null
    /**
     * Read through getSession and written only through setState, so listeners see each change; it
     * starts as Idle.
     */
    @JvmField
    var state: VerificationState = VerificationState.Idle
    /**
     * Registered listeners in registration order; addListener keeps duplicates out.
     */
    val listeners: MutableCollection<TaskCallback.Listener> = ArrayList()

    /**
     * Acknowledges one stored purchase with Play after matching it to Play's cached purchase with
     * the same product id. It fails with IllegalStateException if the purchase is already
     * verified, and with PvException 6 if the purchase is flagged isExpired or Play's copy is
     * already acknowledged or not purchased. It fails with PvException 8 if Play has no purchase
     * for the id.
     */
    suspend fun acknowledgePurchase(purchase: OwnedPurchase) {
        check(!purchase.isVerified())
        if (purchase.isExpired) {
            throw PvException(6, purchase, IllegalStateException("Not in play cache"))
        }
        val playPurchase: Purchase = billingController.findPurchase(purchase.productId)
            ?: throw PvException(8, purchase, null)
        // purchaseState 1 is Purchase.PurchaseState.PURCHASED in the Play Billing library, so
        // pending or unspecified purchases are not acknowledged.
        if (playPurchase.isAcknowledged || playPurchase.purchaseState != 1) {
            throw PvException(6, purchase, IllegalStateException("Play cache out of sync (isAck=" + playPurchase.isAcknowledged + ", isPur=1"))
        }
        this.billingController.acknowledge(playPurchase)
    }

    /**
     * Registers for repository changes, which arrive in onResult, and starts emitCollection once
     * on the given scope.
     */
    init {
        this.cloudPurchaseRepository.addListener(this)
        this.coroutineScope.launch { emitCollection(this@PurchaseVerifier) }
    }

    /**
     * Performs one verification attempt on the caller's dispatcher, switching to Main only for the
     * Play acknowledge calls. Any PvException from acknowledging or from the server check
     * propagates and ends the attempt, so later purchases in the list wait for the next retry.
     */
    suspend fun refreshAndAcknowledge(purchases: Collection<OwnedPurchase>) {
        delay(100)
        // distinct drops equal entries, so no purchase is handled twice in one attempt; revoked,
        // unpaid and already verified purchases are ignored.
        val paidUnverified: List<OwnedPurchase> = purchases.filter { p -> p.isPaid() && !p.isVerified() && !p.isRevoked() }.distinct()
        // A purchase is acknowledged straight away only if it already has a token in accountId, is
        // not finalized and is not flagged isExpired; the others wait for the token refresh below.
        val purchasesForAcknowledge = paidUnverified.filter { !it.isFinalized() && it.accountId != null && !it.isExpired
        }
        val purchasesForJwtRefresh = paidUnverified.filter { needsRefresh(it) }
        Logger.instance.debug("refreshJwtAndAcknowledgePurchases: toAcknowledge: $purchasesForAcknowledge, toRefreshJwt: $purchasesForJwtRefresh")
        if (purchasesForAcknowledge.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                for (purchase in purchasesForAcknowledge) {
                    acknowledgePurchase(purchase)
                }
            }
        }
        if (purchasesForJwtRefresh.isEmpty()) {
            return
        }
        // The decoder session is built only when at least one token needs refreshing, and all
        // server calls of this attempt share it.
        val session: TokenVerification.DecoderSession = DataDecoderFactory.createSession(this.context, this.sharedPreferences)
        for (purchase in purchasesForJwtRefresh) {
            val purchaseToken = purchase.accountId
            // The stored accountId may be null here; verifyPurchaseWithServer stores any new token
            // itself.
            val result = verifyPurchaseWithServer(purchase, purchaseToken, session)
            delay(100)
            // isFinalized is read from the purchase as passed in, not from the copy that the
            // server step stored, and acknowledging happens only when the server returned a token.
            if (!purchase.isFinalized() && result) {
                withContext(Dispatchers.Main) {
                    acknowledgePurchase(purchase)
                }
            }
        }
    }

    /**
     * Ignores a listener that is already registered, so each one is notified once per change.
     */
    override fun addListener(listener: TaskCallback.Listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener)
        }
    }

    override fun getSession(): VerificationState {
        return this.state
    }

    override fun removeListener(listener: TaskCallback.Listener) {
        this.listeners.remove(listener)
    }

    /**
     * Computes entitlement flags: bit 512 marks Pro as unlocked and bit 256 marks a subscription
     * in a free trial. The product id is read by segment, where the second segment gives the kind
     * and the third must be pro. For example, x.iap.pro.y gets 512 at once, while x.sub.pro.y is
     * resolved only when bit 64 is set, by querying the repository. Analytics events are logged
     * only when isPurchased is true.
     */
    fun resolveEntitlementFlags(purchase: OwnedPurchase): Int {
        val productType = ProductType.PRO_IAP
        var flags = purchase.flags
        val i = flags and 512
        // Already unlocked and not in a free trial: nothing to update
        if (i == 512 && (flags and 256) != 256) {
            return flags
        }
        val productSplit = purchase.productId.split(".")
        // Fewer than four segments, or a third segment other than pro, gives no type, so the
        // purchase falls through to the bit-64 path or keeps its flags.
        val productType5: ProductType? = if (productSplit.size >= 4 && productSplit[2] == "pro") {
            val productType3 = productSplit[1]
            if (productType3 == "iap") productType else if (productType3 == "sub") {
                ProductType.PRO_SUB
            } else null
        } else null
        if (productType5 == productType) {
            if (purchase.isPurchased) {
                this.analyticsLogger.logEvent("pro_unlocked")
                this.analyticsLogger.logEvent("pro_paid")
                this.analyticsLogger.logEvent("pro_iap_paid")
            }
            return flags or 512
        }
        if ((flags and 64) == 64) {
            // A failed query is logged and treated like no answer, which leaves the flags
            // unchanged.
            val purchaseInfoResponse: PurchaseInfoResponse? = try {
                this.cloudPurchaseRepository.queryPurchase(this.externalApi, purchase)
            } catch (e: PvException) {
                ErrorLogger.logExceptionWithoutContext(e)
                null
            }
            if (purchaseInfoResponse != null) {
                val wasSub = (flags and 256) == 256
                val isSub = purchaseInfoResponse.purchaseType == 2
                val isYearly = billingPeriodOf(purchase.productId) == BillingPeriod.YEARLY
                // Example: flags 64 with a trial answer (payment state 2) become 64|512|256 = 832.
                // A later call with 832 and a paid answer takes the branch below and clears 256,
                // giving 576.
                if (i != 512) {
                    if (purchase.isPurchased) {
                        if (isSub) {
                            this.analyticsLogger.logEvent("pro_sub_started_free_trial")
                            this.analyticsLogger.logEvent("pro_unlocked")
                        } else {
                            this.analyticsLogger.logEvent("pro_sub_paid")
                            if (isYearly) {
                                this.analyticsLogger.logEvent("pro_sub_yearly_paid")
                            }
                            this.analyticsLogger.logEvent("pro_paid")
                            this.analyticsLogger.logEvent("pro_unlocked")
                        }
                    }
                    flags = flags or 512
                } else if (wasSub && !isSub) {
                    this.analyticsLogger.logEvent("pro_sub_paid")
                    if (isYearly) {
                        this.analyticsLogger.logEvent("pro_sub_yearly_paid")
                    }
                    this.analyticsLogger.logEvent("pro_paid")
                }
                // Bit 256 follows the latest answer in both directions, whether or not 512 was
                // just set.
                flags = if (isSub) flags or 256 else flags and 256.inv()
            }
        }
        return flags
    }

    /**
     * Does nothing while a verification runs; otherwise it runs emitCollection again on the scope.
     */
    override fun close() {
        if (this.state is VerificationState.Verifying) {
            return
        }
        this.coroutineScope.launch { emitCollection(this@PurchaseVerifier) }
    }

    /**
     * Setting the current state again notifies nobody.
     */
    fun setState(verifyState: VerificationState) {
        if (this.state != verifyState) {
            this.state = verifyState
            for (listener in this.listeners) {
                listener.onResult(verifyState)
            }
        }
    }

    /**
     * Starts a fresh verification run for the purchases that need it and replaces any run in
     * progress. The filter keeps a purchase with bit 1 set and bit 16 clear that either
     * needsRefresh or has neither bit 2 nor bit 8 set. If none qualify, the state returns to Idle
     * at once.
     */
    fun verifyPurchases(purchases: Collection<OwnedPurchase>) {
        val listOfInvalidProductIds = purchases.filter { element ->
            val i = element.flags
            (i and 1) == 1 && (i and 16) != 16 &&
                (needsRefresh(element) || ((i and 2) != 2 && (i and 8) != 8))
        }
        // Cancelling before launching means only one run writes the state; the isActive check
        // below keeps a cancelled run from setting a final state.
        verificationJob?.cancel(null)
        if (listOfInvalidProductIds.isEmpty()) {
            verificationJob = null
            setState(VerificationState.Idle)
            return
        }
        Logger.instance.debug("startPurchaseVerification")
        // The wait starts at 1000 ms and doubles after each failure, so four ordinary failures
        // wait 1000, 2000, 4000 and 8000 ms. A permanent failure first raises the wait to at least
        // 6000 ms, and a second permanent failure stops the loop before its wait.
        var currentDelay = 1000L
        var permanentFailures = 0
        var failureCount = 0
        verificationJob = coroutineScope.launch {
            setState(VerificationState.Verifying)
            var verificationError: PvException? = null
            var attempt = 0
            // At most four attempts run; a successful attempt clears the recorded error and leaves
            // the loop.
            while (attempt < 4) {
                try {
                    Logger.instance.debug("Start verification (attempt #$attempt)")
                    // The attempt runs on the IO dispatcher, and refreshAndAcknowledge switches to
                    // Main only around acknowledging.
                    withContext(Dispatchers.IO) {
                        refreshAndAcknowledge(listOfInvalidProductIds)
                    }
                    verificationError = null
                    break
                } catch (e: PvException) {
                    Logger.instance.warn("Verification failed: $e")
                    failureCount++
                    if (e.isPermanent) {
                        if (currentDelay < 6000L) {
                            currentDelay = 6000L
                        }
                        // Give up after the second permanent failure
                        if (++permanentFailures >= 2) {
                            break
                        }
                    }
                    // Errors that need authentication set AuthRequired, suspend until the api's
                    // awaitConnection returns, and then set Verifying again before the usual wait;
                    // other errors are logged instead.
                    if (e.requiresAuth) {
                        setState(VerificationState.AuthRequired)
                        externalApi.refreshAuth()
                        setState(VerificationState.Verifying)
                    } else {
                        ErrorLogger.logExceptionWithoutContext(e)
                    }
                    delay(currentDelay)
                    // The error is recorded only after the wait. A run stopped by a second
                    // permanent failure therefore reports the error of the attempt before it,
                    // which is never null at that point.
                    verificationError = e
                    currentDelay *= 2
                    attempt++
                }
            }
            // A cancelled run returns here without touching the state or verificationJob, which
            // the replacing run now owns.
            if (!isActive) {
                return@launch
            }
            Logger.instance.debug("finishing verification: verificationSuccessful=" + (verificationError == null))
            setState(if (verificationError != null) VerificationState.Failed(verificationError) else VerificationState.Idle)
            verificationJob = null
        }
    }

    /**
     * Every repository change reruns the whole selection on the full list given, whatever the
     * event.
     */
    override fun onResult(purchases: Collection<OwnedPurchase>, event: PurchaseEvent) {
        verifyPurchases(purchases)
    }

    /** Verifies one stored purchase again, as a change of the stored purchases does (PurchaseRepository3.forEachItem). */
    @Suppress("UNUSED_PARAMETER")
    fun handlePurchase(purchase: OwnedPurchase, event: PurchaseEvent?) {
        verifyPurchases(listOf(purchase))
    }

    /**
     * Fetches a fresh token for a paid, unverified purchase, recomputes its flags, stores any
     * changed copy through the repository, and returns true when a token was obtained. For a
     * purchase flagged isExpired, it first checks Play's purchase history of the matching type. A
     * missing entry, a BrException or the 10-second timeout all count as lacking history, and a
     * new token is then refused with PvException 9.
     */
    suspend fun verifyPurchaseWithServer(entitlement: OwnedPurchase, purchaseToken: String?, decoderSession: TokenVerification.DecoderSession): Boolean {
        var current = entitlement
        check(current.isPaid() && !current.isVerified())
        try {
            val needsProductRefresh: Boolean = if (!current.isExpired) {
                false
            } else {
                // A product id whose second segment is neither iap nor sub has no Play type, which
                // gives PvException 10.
                val tokenUrl = resolveToken(current.productId)
                if (tokenUrl == null) {
                    throw PvException(10, current, null)
                }
                try {
                    withTimeout(10000L) {
                        fetchTokenBlock(tokenUrl, current)
                    }
                } catch (e2: BrException) {
                    true
                } catch (e2: TimeoutCancellationException) {
                    ErrorLogger.logExceptionWithoutContext(e2)
                    true
                }
            }
            val newToken = fetchPurchaseToken(externalApi, current, purchaseToken, decoderSession)
            // getValue returns Any?, so only a Boolean true allows the token; a missing key or any
            // other value blocks it.
            if (needsProductRefresh && newToken != null && remoteConfig.getValue("allow_ps_without_history") != true) {
                throw PvException(9, current, null)
            }
            if (current.accountId != newToken) {
                current = current.copy(accountId = newToken)
            }
            val verified: Boolean
            // Without a token, a purchase not flagged isExpired fails as an HTTP 401. One flagged
            // isExpired gets bit 16 instead, which keeps verifyPurchases from selecting it again.
            if (newToken == null) {
                if (!current.isExpired) {
                    throw PvException(3, current, HttpException(401, null))
                }
                current = current.copy(flags = current.flags or 16)
                verified = false
            } else {
                var i = resolveEntitlementFlags(current)
                // Obtaining a token lifts bit 32, which an earlier permanent failure set.
                if ((current.flags and 32) == 32) {
                    i = i and 32.inv()
                }
                if (i != current.flags) {
                    current = current.copy(flags = i)
                }
                verified = true
            }
            // Only a changed copy is written, and the copy that was passed in goes alongside it as
            // the original.
            if (current != entitlement) {
                cloudPurchaseRepository.updatePurchase(current, entitlement)
            }
            return verified
        } catch (e3: PvException) {
            // A permanent failure sets bit 32 on the latest copy and stores it; needsRefresh then
            // returns false for that purchase while its token is inside its validity window.
            if (e3.isPermanent) {
                val blocked = current.copy(flags = current.flags or 32)
                cloudPurchaseRepository.updatePurchase(blocked, current)
                current = blocked
            }
            throw e3
        } catch (e1: CancellationException) {
            throw PvException(11, current, e1)
        } catch (e4: Exception) {
            // Any other exception is logged and wrapped as PvException 5.
            ErrorLogger.logExceptionWithoutContext(e4)
            throw PvException(5, current, e4)
        }
    }

    /**
     * Decides whether a paid, unverified, unrevoked purchase should get a new token, judging by
     * the issued-at and expiry times in its stored token. A missing or unreadable token, a missing
     * expiry or issue time, or a current time outside the token's window all return true.
     */
    fun needsRefresh(purchase: OwnedPurchase): Boolean {
        val isRevoked = purchase.isRevoked()
        if (isRevoked || purchase.isVerified() || !purchase.isPaid()) {
            return false
        }
        val purchaseToken = purchase.accountId ?: return true
        val ownedPurchaseDates = try {
            OwnedPurchaseDates(purchaseToken)
        } catch (e: Exception) {
            ErrorLogger.logExceptionWithoutContext(e)
            return true
        }
        val mExpiresAt = ownedPurchaseDates.payload.expiresAt ?: return true
        val l3 = mExpiresAt.time
        val startedAt = ownedPurchaseDates.payload.startedAt
        if (startedAt != null) {
            val l2 = startedAt.time
            val jCurrentTimeMillis = System.currentTimeMillis()
            if (l2 <= jCurrentTimeMillis && jCurrentTimeMillis <= l3) {
                // Inside the window, a purchase with bit 32 set is left alone until its token
                // expires.
                if ((purchase.flags and 32) == 32) {
                    return false
                }
                // 86400000 ms is 24 hours, so a purchase flagged isExpired is refreshed once its
                // token is more than a day old.
                if (purchase.isExpired && jCurrentTimeMillis - l2 > 86400000L) {
                    return true
                }
                // Refresh once 80% of the token lifetime has passed
                val l4 = (l3 - ((1.0 - 0.8) * (l3 - l2))).toLong()
                // Example: a token issued on day 0 that expires on day 10 gives a threshold of 10
                // − 0.2 × 10 = day 8, so calls after day 8 return true.
                Logger.instance.debug("token will be refreshed after " + Date(l4))
                return jCurrentTimeMillis > l4
            }
        }
        return true
    }

    /**
     * The offline check of stored purchases (joined from the first-commit PurchaseVerifier.java, a
     * stateless singleton of the same name): sorts purchases into accepted and rejected lists.
     */
    class VerificationResult(
        @JvmField val purchases: List<OwnedPurchase>,
        @JvmField val valid: List<OwnedPurchase>,
        @JvmField val rejected: List<OwnedPurchase>,
    )

    /**
     * The offline check needs no PurchaseVerifier instance and keeps no state between calls.
     */
    companion object {
        /**
         * With skipVerif false, each token must parse as a JWT and pass LifecycleUtils.verifyJwt
         * with the store session. A token that fails is rejected, while one whose revoked claim is
         * true is skipped without entering either list. The remaining purchases are valid only if
         * their product id parses to a Pro type; otherwise they are rejected and logged.
         */
        fun verifyPurchases(
            context: Context,
            prefs: SharedPreferences,
            purchases: List<OwnedPurchase>,
            skipVerif: Boolean,
        ): VerificationResult {
            Logger.instance.debug("verifyPurchases: $purchases")
            // The session is created on first use only, so a call with skipVerif true, or with no
            // qualifying purchase, never builds it.
            val storeSession = lazy(StoreSupplier(context, prefs))
            val validList = ArrayList<OwnedPurchase>(purchases.size)
            val rejected = ArrayList<OwnedPurchase>(0)

            for (purchase in purchases) {
                // Purchases not in this exact state (bought, not ignored, acknowledged) appear in
                // neither list; they stay only in the full input list.
                if (purchase.isPurchased && purchase.isFinalized()) {
                    // A purchase without a licence token is dropped silently, not rejected.
                    val token = purchase.accountId ?: continue
                    if (!skipVerif) {
                        var payload: JWT?
                        try {
                            payload = JWT(token)
                            LifecycleUtils.verifyJwt(payload, storeSession.value as TokenVerification.DecoderSession)
                            if (payload.getClaim("revoked").asBoolean() == true) {
                                payload = null
                            }
                        } catch (exception: Exception) {
                            // Every exception except DidException is logged, and all of them
                            // reject the purchase.
                            if (exception is DecodeException || exception is SiException) {
                                ErrorLogger.logException(exception, null)
                            } else if (exception !is DidException) {
                                ErrorLogger.logException(exception, null)
                            }
                            rejected.add(purchase)
                            payload = null
                        }
                        if (payload == null) {
                            continue
                        }
                    }

                    // The limit of 6 does not affect the check, which reads only the second and
                    // third segments.
                    val productDetails = purchase.productId.split(".", limit = 6)
                    val itemType = if (productDetails.size >= 4 && productDetails[2] == "pro") {
                        when (productDetails[1]) {
                            "iap" -> ProductType.PRO_IAP
                            "sub" -> ProductType.PRO_SUB
                            else -> null
                        }
                    } else {
                        null
                    }

                    if (itemType == null) {
                        rejected.add(purchase)
                        ErrorLogger.logException(IllegalStateException("Unknown item"), null)
                        continue
                    }
                    validList.add(purchase)
                }
            }
            return VerificationResult(purchases, validList, rejected)
        }
    }
}

// Joins: PurchaseVerifier's names for the members the tree holds under others.

private fun Logger.debug(message: String) = log(message)

private fun ErrorLogger.Companion.logExceptionWithoutContext(e: Throwable) = logException(e, null)

private fun BillingRepository.addListener(listener: BillingRepository.PurchaseListener) = setPurchaseListener(listener)

private fun BillingRepository.queryPurchase(api: Delayable, purchase: OwnedPurchase): PurchaseInfoResponse =
    launchPurchaseFlow(api, purchase)

private suspend fun BillingRepository.updatePurchase(updated: OwnedPurchase, original: OwnedPurchase) =
    consumePurchase(updated, original)

/**
 * Returns the raw config value, so callers compare it with a literal true.
 */
private fun FeatureFlags3.getValue(key: String): Any? = get(key)

/** The verification waits for a connection (the Failed reason 0: the server was not reached). */
private suspend fun Delayable.refreshAuth() = awaitConnection()

/** The free-trial answer of purchase-info: its payment state 2. */
private val PurchaseInfoResponse.purchaseType: Int get() = paymentState

/**
 * Returns null when no token was issued, which verifyPurchaseWithServer handles as its own case.
 */
private fun fetchPurchaseToken(api: Delayable, purchase: OwnedPurchase, token: String?, session: TokenVerification.DecoderSession): String? =
    CommonUtilsKt.fetchPurchaseToken(api, purchase, token, session)

/** The Play product type of a Pro product id ("inapp" or "subs"); null for another id. */
private fun resolveToken(productId: String): String? = when (productId.split(".").getOrNull(1)) {
    "iap" -> "inapp"
    "sub" -> "subs"
    else -> null
}

/** Whether Play's purchase history of [type] lacks the purchase (a BrException when Play cannot be asked). */
private suspend fun PurchaseVerifier.fetchTokenBlock(type: String, purchase: OwnedPurchase): Boolean =
    billingController.queryPurchaseHistoryByType(type).none { it.purchaseToken == purchase.purchaseToken }

/** The validity window of a licence token: when it was issued and when it expires. */
private class OwnedPurchaseDates(token: String) {
    /**
     * JWT(token) throws DecodeException on a malformed token, and needsRefresh catches that and
     * treats it as needing a refresh.
     */
    val payload = Dates(JWT(token))

    class Dates(jwt: JWT) {
        // issuedAt and expiresAt read the iat and exp claims and are null when the claim is
        // absent.
        val startedAt: Date? = jwt.issuedAt
        val expiresAt: Date? = jwt.expiresAt
    }
}
