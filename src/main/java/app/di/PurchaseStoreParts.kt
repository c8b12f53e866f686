package app.di

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dralalio.launcher.savesystem.Database

/*
 * The stored purchases that PurchaseRepository3 (the Koin BillingRepository), PurchaseVerifier and
 * the purchase screens work on, and the parts of the purchase code that no file of the tree holds;
 * written from their callers, with only the members they call.
 */

/**
 * One row of the database's Purchase table (Database_Impl's PurchaseEntity): a Play purchase as the
 * billing flow stores it (PurchaseRepository3.onPurchasesUpdated), with the licence token the server
 * gave for it ([accountId], the jwt column) and its state [flags]:
 * 1 purchased, 2 acknowledged, 8 no longer in Play's purchases, 16 expired without a licence token,
 * 32 blocked after a permanent verification failure, 0x40 auto-renewing, 0x80 ignored (the debug
 * commands), 0x100 free trial, 0x200 unlocked by the licence server.
 * PurchaseVerifier calls it OwnedPurchase, with the licence token as its purchaseToken.
 */
data class ProductPurchase(
    @JvmField val purchaseToken: String,
    @JvmField val productId: String,
    @JvmField val purchaseTime: Long,
    @JvmField val orderId: String?,
    @JvmField val accountId: String?,
    @JvmField val flags: Int,
) {
    /** Bought, not ignored and not expired without a licence token: the purchase makes the user Pro. */
    val isPurchased: Boolean
        get() = isPaid() && flags and 0x80 == 0 && !isVerified()

    /** Gone from Play's purchases (refunded, cancelled or expired). */
    val isExpired: Boolean
        get() = flags and 8 == 8

    fun isPaid(): Boolean = flags and 1 == 1

    /** Verification is over: it expired without a licence token. */
    fun isVerified(): Boolean = flags and 16 == 16

    /** Ignored (the debug commands): it is not verified and unlocks nothing. */
    fun isRevoked(): Boolean = flags and 0x80 == 0x80

    /** Acknowledged at Play, so Play does not refund it. */
    fun isFinalized(): Boolean = flags and 2 == 2

    /** The purchase went through (PurchaseFailedSheet: no refund note). */
    fun isCompleted(): Boolean = isFinalized()

    /** The purchase as the support mail of a failed verification describes it. */
    fun getDescription(): String = toString()
}

/** The kind of a Pro product, from the second part of its id ("7.sub.pro.yearly"). */
enum class ProductType {
    PRO_IAP,
    PRO_SUB,
}

/**
 * The billing state PurchaseRepository3 works out from its stored purchases and hands its listeners
 * (BillingRepository.getBillingClient). The screens read it under their own names: see the fields
 * below the constructor.
 */
class SubscriptionState(
    @JvmField val isBillingInProgress: Boolean,
    @JvmField val isBillingFailedSub: Boolean,
    @JvmField val isLifetimePurchaseAvailable: Boolean,
    @JvmField val isRepurchaseAvailable: Boolean,
    @JvmField val hasEverSubscribed: Boolean,
) {
    /** ObservableStateHolder: purchases are being checked (it shows syncing, and pending or failed). */
    @JvmField val syncing = isBillingInProgress

    @JvmField val pending = isBillingInProgress

    /** ObservableStateHolder: no valid subscription. */
    @JvmField val failed = isBillingFailedSub

    /** PurchaseSheetView: a user who never subscribed may start a free trial. */
    @JvmField val trialEligible = !hasEverSubscribed

    /** PurchaseViewModel and UnlockedPurchaseCard: a valid subscription is stored. */
    @JvmField val hasActiveSubscription = !isBillingFailedSub
}

/** The period a Pro product id names (SubscriptionPeriod, as the purchase code calls it). */
typealias BillingPeriod = SubscriptionPeriod

/** What PurchaseRepository3 verifies when it starts: the stored purchases. */
typealias PurchaseConfig = PurchaseSource

/** A purchase store call failed (an SQLException, or a failed Play history query, as its cause). */
class DatabaseException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)

/** The stored purchases: the database's Purchase table (PurchaseRepository3's purchaseSource). */
interface PurchaseSource {
    fun getAll(): List<ProductPurchase>

    /** Stores [purchases], each in place of the stored one with its purchase token. */
    fun insertAll(purchases: List<ProductPurchase>)

    /** Stores [updated] in place of [original] (the same purchase token). */
    fun update(updated: ProductPurchase, original: ProductPurchase)

    /** Every stored purchase, again after each change of the table. */
    fun observeAll(): LiveData<List<ProductPurchase>>
}

/** The Purchase table of the launcher's [Database] (the columns Database_Impl creates). */
class PurchaseStore(private val database: RoomDatabase) : PurchaseSource {

    override fun getAll(): List<ProductPurchase> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Purchase", 0)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        try {
            val purchases = ArrayList<ProductPurchase>(cursor.count)
            while (cursor.moveToNext()) {
                purchases.add(
                    ProductPurchase(
                        cursor.getString(cursor.getColumnIndexOrThrow("purchase_token")),
                        cursor.getString(cursor.getColumnIndexOrThrow("sku")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("purchase_time")),
                        cursor.getString(cursor.getColumnIndexOrThrow("order_id")),
                        cursor.getColumnIndexOrThrow("jwt").let { if (cursor.isNull(it)) null else cursor.getString(it) },
                        cursor.getInt(cursor.getColumnIndexOrThrow("flags")),
                    )
                )
            }
            return purchases
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun insertAll(purchases: List<ProductPurchase>) {
        write(purchases) { db, purchase ->
            db.execSQL(
                "INSERT OR REPLACE INTO Purchase (purchase_token, sku, purchase_time, order_id, jwt, flags) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(purchase.purchaseToken, purchase.productId, purchase.purchaseTime, purchase.orderId.orEmpty(), purchase.accountId, purchase.flags)
            )
        }
    }

    override fun update(updated: ProductPurchase, original: ProductPurchase) {
        write(listOf(updated)) { db, purchase ->
            db.execSQL(
                "UPDATE Purchase SET purchase_token = ?, sku = ?, purchase_time = ?, order_id = ?, jwt = ?, flags = ? WHERE purchase_token = ?",
                arrayOf<Any?>(purchase.purchaseToken, purchase.productId, purchase.purchaseTime, purchase.orderId.orEmpty(), purchase.accountId, purchase.flags, original.purchaseToken)
            )
        }
    }

    override fun observeAll(): LiveData<List<ProductPurchase>> =
        database.invalidationTracker.createLiveData(arrayOf("Purchase"), false) { getAll() }

    private fun write(purchases: List<ProductPurchase>, statement: (androidx.sqlite.db.SupportSQLiteDatabase, ProductPurchase) -> Unit) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val db = database.openHelper.writableDatabase
            for (purchase in purchases) statement(db, purchase)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}

/** The Koin definition of the stored purchases (ServiceModule): the launcher database's Purchase table. */
object PurchaseSourceFactory : (Scope, ParametersHolder) -> PurchaseSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseSource =
        PurchaseStore(scope.get<Database>())
}

/**
 * ChangeObserver's handling of a changed list of stored purchases (kind 3, the repository's own
 * observer of its table): the repository verifies them again and its listeners hear the purchases
 * and the billing state (PurchaseRepository3.dispatchItems).
 */
class PurchaseListHandler(
    private val repository: PurchaseRepository3,
    private val purchases: List<ProductPurchase>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        repository.dispatchItems(purchases)
    }
}

// Joins: the purchase code's names for members the tree holds under others.

/** The stored purchase a handled item stands for (ForEachItemSuspend's name). */
val ProductPurchase.value: ProductPurchase get() = this

/** The Play product a purchase or history record is for (its first product). */
val Purchase.sku: String get() = products.first()

val PurchaseHistoryRecord.sku: String get() = products.first()

/** The period a Pro product id names ("7.sub.pro.yearly"). */
val String.billingPeriod: SubscriptionPeriod? get() = subscriptionPeriodOf(this)

fun billingPeriodOf(productId: String): SubscriptionPeriod? = subscriptionPeriodOf(productId)

/** The row a Play purchase is stored as before the licence server has seen it. */
fun PurchaseInfo(purchase: Purchase): ProductPurchase = ProductPurchase(
    purchaseToken = purchase.purchaseToken,
    productId = purchase.sku,
    purchaseTime = purchase.purchaseTime,
    orderId = purchase.orderId,
    accountId = null,
    flags = 0,
)

fun ChannelReceiver.attach(listener: ChannelReceiver.Listener) = addPurchaseListener(listener)

suspend fun ChannelReceiver.acknowledge(purchase: Purchase) = acknowledgePurchase(purchase)

/** PurchaseRepository3's snapshot order of Play purchases: by purchase time. */
val Purchase.sortKey: Long get() = purchaseTime

fun Purchase.toSnapshot(): ProductPurchase = PurchaseInfo(this)

fun PurchaseSource.loadAll(): List<ProductPurchase> = getAll()

fun PurchaseSource.currentSource(): List<ProductPurchase> = getAll()

fun PurchaseSource.savePurchases(purchases: List<Purchase>) = insertAll(purchases.map { it.toSnapshot() })

fun PurchaseSource.handlePurchases(purchases: List<ProductPurchase>) = insertAll(purchases)

/** A page request PurchaseRepository3.savePage answers: the query and its direction. */
class PageResult(@JvmField val query: String, @JvmField val direction: String)

@Suppress("UNUSED_PARAMETER")
fun Callback.onResult(result: PageResult) = onComplete()

fun AnalyticsLogger.log(name: String) = logEvent(name)

fun ExceptionLogger.reportException(e: Throwable) = reportException(e, null)

/** A part of the launcher told when the home mode changes (ChangeObserver kind 0). */
interface HomeModeHandler {
    fun onHomeModeChanged(mode: HomeMode)
}

/**
 * One click listener for several sheet buttons, told apart by [kind]: kind 3 is the failed
 * verification's "retry" (the verifier runs again).
 */
class SheetClickListener(private val target: Any, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            3 -> (target as PurchaseFailedSheet).purchase.close()
            else -> throw dralalio.launcher.util.SwitchCaseException(kind)
        }
    }
}

/** One Play purchase update (PurchaseListener): the billing result and the purchases it names. */
class PurchaseEvent(
    @JvmField val billingResult: com.android.billingclient.api.BillingResult,
    @JvmField val purchases: List<Purchase>?,
)
