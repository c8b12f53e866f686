package app.di

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.billingclient.api.ProductDetails
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.delay

/*
 * The purchase screen's (PurchaseProActivity's) parts that the first-commit PurchaseScreen,
 * ScreenHolder, PurchaseViewModel, OverlayBase and PurchaseSheetView use and that no file of the
 * tree holds; written from their callers, with only the members they call.
 */

/**
 * The host the purchase screen's list (ViewContainer) and its bottom sheets (OverlayBase) are
 * built in: the purchase activity.
 */
interface OverlayHost : PresenterHost {
    /** The screen's view model, which the sheets read and act on (OverlayBase.scope). */
    fun createScope(): PurchaseViewModel

    /** A sheet tells its height once laid out, so the list above keeps clear of it. */
    fun onHeightMeasured(height: Int)

    /** Goes to [position] of the screen (the Pro card's "discover features": the list of Pro features). */
    fun skipBack(position: BackPosition)

    /** Where the Pro screen's content can go back to. */
    enum class BackPosition {
        FEATURES,
    }
}

/** A state the purchase screen's sheets are shown in (PurchaseViewModel.PaywallState). */
interface OverlayState {
    /** A sheet told of the host's start and end and of the states it is shown in. */
    interface Observer {
        fun onStart()

        fun onStateChanged(state: OverlayState)

        fun onStateExit(state: OverlayState)

        fun onDestroy()
    }

    /**
     * The screen's content told of the host's states as the sheets are (UnlockedPurchaseCard): the
     * state it is shown in, the state left, its sheet shown, the host's end.
     */
    interface OverlayStateObserver {
        fun onEvent(event: OverlayState)

        fun onPurchaseEvent(event: OverlayState)

        fun onReady()

        fun onDetached()
    }
}

/**
 * What the purchase screen's list is built from (PurchaseScreen's ItemSource): the purchase sheet's remote switches
 * ([config], whose flags are remote config values), remote config and the Pro promotion (its
 * current offer).
 */
class PurchaseScreenSource(
    @JvmField val config: SubscriptionPrefs,
    @JvmField val remoteConfig: RemoteConfig,
    @JvmField val screenState: FeaturePreviewManager,
)

/**
 * Numbers the purchase screen's tiles in the order they are built ([nextId]: the tiles keep that
 * order) and serves the list's "learn more" buttons with its [context].
 */
class ItemIdGenerator(
    isPro: Boolean,
    @JvmField val context: Context,
    config: SubscriptionPrefs,
    remoteConfig: RemoteConfig,
    screenState: FeaturePreviewManager,
) {
    @JvmField
    var nextId = 0
}

/** The help pages the purchase screen's "learn more" buttons open (the help site settings open too). */
private const val HELP_LINK = "https://help.launcher.example"

/** The "all features" button: opens the help pages. */
class ButtonOnClick(private val generator: ItemIdGenerator) : (View) -> Unit {
    override fun invoke(view: View) = Browser.launchCustomTab(generator.context, HELP_LINK)
}

/** The "announcement" button: opens the help pages. */
class AnnouncementOnClick(private val generator: ItemIdGenerator) : (View) -> Unit {
    override fun invoke(view: View) = Browser.launchCustomTab(generator.context, HELP_LINK)
}

/** The "common questions" button: opens the help pages. */
class HelpOnClick(private val generator: ItemIdGenerator) : (View) -> Unit {
    override fun invoke(view: View) = Browser.launchCustomTab(generator.context, HELP_LINK)
}

/** The [count] colours of the large bullet points' icons, spread evenly around the colour wheel. */
class BulletIconBuilder(private val count: Int) {
    fun styleFor(context: Context, index: Int): Int =
        Color.HSVToColor(floatArrayOf(360f * index / count, 0.45f, 0.9f))
}

/** A large bullet point's icon: the drawable [iconRes] on a circle of [color]. */
class BulletIconDrawable(context: Context, iconRes: Int, color: Int) : LayerDrawable(
    arrayOf<Drawable?>(
        ShapeDrawable(OvalShape()).apply { paint.color = color },
        ContextCompat.getDrawable(context, iconRes),
    )
)

/** A product of each plan: monthly and yearly subscription and lifetime (in-app) purchase. */
class PlanPair<T>(@JvmField val monthly: T, @JvmField val yearly: T, @JvmField val lifetime: T)

/** Told when a purchase flow of a SKU changed; nothing in the tree runs a Play purchase flow. */
interface SkuStateListener {
    fun onSkuStateChanged(skuEvent: SkuEvent)
}

class SkuEvent(@JvmField val isFinished: Boolean)

/**
 * Shows the quotations of [tile] in [holder] one after another, each for a few seconds, in the
 * tile's English context: the quote with its author, and the author's picture.
 */
class QuotationLoader(
    private val tile: ScreenHolder.QuotationTile,
    private val holder: ScreenHolder.QuotationViewHolder,
) {
    suspend fun load() {
        val context = tile.localizedContext
        while (tile.quotes.isNotEmpty()) {
            for (quote in tile.quotes) {
                holder.titleTextView.text = context.getString(
                    R.string.purchase_quotation,
                    context.getText(quote.quoteRes),
                    context.getText(quote.authorNameRes),
                    context.getText(quote.authorJobRes),
                )
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, quote.authorIconRes))
                delay(6000)
            }
        }
    }
}

/**
 * One click listener for several views, told apart by [kind]: kind 4 is the purchase sheet's
 * featured (yearly) plan button, kind 5 the status page's "go back" (closes the purchase screen).
 */
class ClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> (target as OverlayBase).scope.purchaseFallbackSku()
            5 -> (target as OverlayBase).activity.finish()
            else -> throw SwitchCaseException(kind)
        }
    }
}

/** One click listener for several views, told apart by [kind]: kind 7 is the purchase sheet's lifetime button. */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7 -> (target as OverlayBase).scope.purchaseSelectedSku()
            else -> throw SwitchCaseException(kind)
        }
    }
}

/**
 * One click listener for several views, told apart by [kind]: kind 3 is the purchase sheet's help
 * button, kind 4 the weather dialog's location row (WeatherSectionBinder), which opens the location choice.
 */
class HelpClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> Browser.launchCustomTab((target as OverlayBase).context, HELP_LINK)
            4 -> (target as WeatherManager).openLocationChoice()
            else -> throw SwitchCaseException(kind)
        }
    }
}

/** The window insets a view's inset listener is given (AppUtils.attachInsetsListener). */
typealias InsetsHolder = androidx.core.view.WindowInsetsCompat

/** The system bars' top inset (the status bar). */
val InsetsHolder.top: Int
    get() = topInset

/** The system bars' bottom inset (the navigation bar). */
val InsetsHolder.bottom: Int
    get() = bottomInset

/**
 * The prices and offers of a Play product as the purchase sheet's plan buttons show them. A
 * subscription's price is the recurring phase of its offer (the free-trial offer when it has one).
 */
object ProductPrices {
    /** The billing period of the product's free trial ("P1W"), null without one. */
    @JvmStatic
    fun getOfferPeriod(product: ProductDetails): String? =
        product.subscriptionOfferDetails
            ?.flatMap { it.pricingPhases.pricingPhaseList }
            ?.firstOrNull { it.priceAmountMicros == 0L }
            ?.billingPeriod

    /** The id of the subscription offer whose price is shown; null for an in-app product. */
    @JvmStatic
    fun getOfferId(product: ProductDetails): String? = shownOffer(product)?.offerId

    /** The recurring (paid) pricing phase of the shown subscription offer; null for an in-app product. */
    @JvmStatic
    fun getPeriodDetails(product: ProductDetails): ProductDetails.PricingPhase? =
        shownOffer(product)?.pricingPhases?.pricingPhaseList
            ?.lastOrNull { it.priceAmountMicros != 0L && it.recurrenceMode != ProductDetails.RecurrenceMode.NON_RECURRING }

    @JvmStatic
    fun getPriceMicros(phase: ProductDetails.PricingPhase?): Long = phase?.priceAmountMicros ?: 0L

    /** The product's price as Play formats it: the one-time price, else the recurring one. */
    @JvmStatic
    fun getFormattedPrice(product: ProductDetails): String =
        product.oneTimePurchaseOfferDetails?.formattedPrice
            ?: getPeriodDetails(product)?.formattedPrice
            ?: throw IllegalStateException("Both iap and sub offer details of ${product.productId} are null")

    /** The free-trial offer when there is one, else the first offer. */
    @JvmStatic
    fun shownOffer(product: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
        val offers = product.subscriptionOfferDetails ?: return null
        return offers.firstOrNull { it.pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros == 0L }
            ?: offers.firstOrNull()
    }
}
