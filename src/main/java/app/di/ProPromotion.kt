/*
 * Builds the pro upgrade promotions and home cards, picks the current special or welcome offer,
 * and opens the purchase, subscription-settings, switch and restore flows. The constructor
 * registers the class with remote config, the billing connection, the verifier and pro access;
 * their callbacks re-register a card type with the event bus, and `shouldShowPromo` then reads
 * live state to decide visibility. `buildPromoCard`, `buildCard` and `switchSubscription` all rely
 * on `currentOffer`, which reads its inputs through `offerHelper`. `currentOffer` can also write a
 * preference that ends the welcome offer. The private extensions at the end map the names used
 * here onto the collaborators' own members.
 */
package app.di

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.Toast

import dralalio.launcher.R
import dralalio.launcher.purchase.ui.PurchaseProActivity
import dralalio.launcher.util.BrException
import dralalio.launcher.util.SwitchCaseException

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import android.app.Activity as BillingHost
import android.graphics.Rect
import androidx.lifecycle.LifecycleOwner as PurchaseScreenOwner
import androidx.lifecycle.lifecycleScope
import app.di.ActivityHooks as HostContext
import app.di.ActivityOptionsHelper as LaunchOptions
import app.di.BillingConnectionView as BillingConnection
import app.di.ContentIndex as ProAccess
import app.di.DialogHelper as DialogLauncher
import app.di.Dispatcher2 as ProAccessEvents
import app.di.FeaturePreviewManager as ScreenState
import app.di.OnboardingManager as OnboardingFlags
import app.di.PromptType as HomeCardType
import app.di.Session as VerificationState
import app.di.TaskCallback as PurchaseVerifier

/**
 * Implements the home-card, remote-config, pro-access, billing-connection, verifier and
 * screen-state callbacks in one object, so each incoming event can re-register this object as the
 * provider of the matching card.
 */
class ProPromotion(
    private val scope: CoroutineScope,
    private val preferences: SharedPreferences,
    private val remoteConfig: RemoteConfig,
    private val context: Context,
    private val eventBus: ProAccessEvents,
    private val analytics: AnalyticsLogger,
    private val uiEvents: HostContext,
    private val billing: BillingRepository,
    private val billingClient: BillingConnection,
    offerStore: OfferStore,
    private val verifier: PurchaseVerifier,
    private val proAccess: ProAccess,
    private val onboardingFlags: OnboardingFlags,
    private val dialogs: DialogLauncher
) : HomeCardProvider, RemoteConfigListener, ProAccess.Listener, BillingConnection.Listener,
    PurchaseVerifier.Listener, ScreenState {

    /**
     * Built from this object and the offer store's collaborators; `currentOffer` reads billing,
     * preferences, remote config and pro access through it, not through this class's own fields,
     * and reaches `trialLabel` and `getDefaultSkus` through its `promotion`.
     */
    private val offerHelper: OfferHelper = OfferHelper(
        this,
        offerStore.billing,
        offerStore.context,
        offerStore.preferences,
        offerStore.remoteConfig,
        offerStore.proAccess
    )

    /**
     * Starts collapsed; only `toggleExpanded` flips it and `isExpanded` reports it.
     */
    private var isExpandedState: Boolean = false

    /**
     * Registration runs after `offerHelper` is built, because property initializers run in
     * declaration order. The remote-config registration does nothing.
     */
    init {
        remoteConfig.addListener(this)
        billingClient.addListener(this)
        verifier.addListener(this)
        proAccess.addListener(this)
    }

    /**
     * Builds the button item that opens the pro purchase screen.
     *
     * @param isProOffered Whether to use the general pro title instead of the unlock-feature title.
     * @param surface The [NotificationSurface] from which this promotion is presented.
     * @return A [ScreenState.Item] describing the promotional item.
     */
    override fun buildPromoCard(isProOffered: Boolean, surface: NotificationSurface): ScreenState.FeaturePreview {
        // The listener captures `surface`, so `openProActivity` logs where the tap came from.
        val clickListener: (View?) -> Unit = { view -> openProActivity(view, surface) }
        val title: CharSequence
        val summary: CharSequence?

        if (proAccess.isUpgradeAvailable()) {
            analytics.logEvent("show_purchase_screen_button")
            // When the key is unset the version is 2, so an active offer shows its own text.
            val buttonVersion = remoteConfig.getNumber("purchase_screen_button_version") ?: 2L
            title = if (isProOffered) {
                R.string.purchase_pro_title
            } else {
                R.string.purchase_pro_unlock_feature
            }.let(context::getString)

            // Evaluated on every build; it can persist the end of the welcome offer as a side
            // effect.
            val offer = currentOffer()

            // Branches are checked in order. An offer under any version other than 1 or 2 falls
            // through to the trial label, and so does no offer while billing is available. When
            // billing is unavailable, there is no summary.
            summary = if (offer != null && buttonVersion == 1L) {
                // Version 1: Show "Special offer • Tap to learn more".
                context.concat(
                    R.string.concatenation_dot,
                    R.string.purchase_special_offer,
                    R.string.button_tap_to_learn_more
                )

            } else if (offer != null && buttonVersion == 2L) {
                // Version 2: Use the offer's text.
                offer.text

            } else if (billing.currentState().isAvailable) {
                // Otherwise show the free trial of the yearly subscription.
                val sku = getDefaultSkus().second
                // Takes the numeric prefix before the first dot. For example, "7.sub.pro.yearly"
                // gives 7, and "abc.x" reports the error and gives null.
                val dot = sku.indexOf(".")
                val skuNumber: Int? = if (dot != -1) {
                    try {
                        sku.substring(0, dot).toInt()
                    } catch (e: NumberFormatException) {
                        ErrorReporter.reportException(e, "invalid value: $sku")
                        null
                    }
                } else {
                    null
                }
                // Uses the 1-based SKU number as a position in the trial list. With the default
                // list, SKU 7 gives the 7th entry, 7 days, and SKU 8 gives 14. The result stays
                // null when there is no number, no list, or a list shorter than the number.
                val duration = skuNumber?.let {
                    remoteConfig
                        .getList("free_trial_days_per_sku",
                            "0,7,7,61,0,0,7,14,0,61")
                        ?.takeIf { list -> list.size >= it }
                        ?.get(it - 1)
                }
                // Uses the short label form. Values such as 0 produce no label and so no summary.
                trialLabel(duration, false)

            } else {
                // billing not available
                null
            }
        } else {
            // No upgrade available: show the plain title.
            title = context.getText(R.string.purchase_pro_title)
            // Pro users get only the plain title, no summary and no analytics event.
            summary = null
        }

        return ScreenState.FeaturePreview(title, summary, clickListener)
    }

    /**
     * Builds the home card for the given [HomeCardType].
     *
     * @param eventType The card type to build.
     * @param params The parameters used to construct the card.
     * @return A [ListItemModel] representing the card.
     */
    override fun buildCard(eventType: HomeCardType, params: ListItemModel.Params): ListItemModel {
        // Both status cards open the purchase screen without a surface tag.
        val listener: (ListItemModel, View) -> Unit = { _, view ->
            openProActivity(view, NotificationSurface.UNKNOWN)
        }

        // Accepts the same three card types as `shouldShowPromo`; any other type throws.
        return when (eventType) {
            HomeCardType.PURCHASE_RESTORED -> {
                // Show text "Purchase verification completed".
                params.factory.create(
                    params,
                    titleRes = R.string.purchase_verification_complete,
                    iconRes = R.drawable.ic_niagara_outlined_with_spark,
                    onClick = listener
                )
            }

            HomeCardType.PURCHASE_VERIFICATION_FAILED -> {
                // Show text "Purchase failed".
                params.factory.create(
                    params,
                    titleRes = R.string.purchase_failed,
                    iconRes = R.drawable.ic_alert,
                    onClick = listener
                )
            }

            HomeCardType.PRO_PROMOTION -> {
                // Show special offer description with a "More" button.
                val offer = currentOffer()
                // Falls back to the generic special-offer text if the offer has ended since
                // visibility was decided.
                val description: CharSequence = offer?.text
                    ?: context.getText(R.string.purchase_special_offer)
                // A tap records the onboarding flag before opening. `shouldShowPromo` then hides
                // this card from then on.
                params.factory.create(
                    params,
                    title = description,
                    buttonRes = R.string.button_more,
                    iconRes = R.drawable.ic_niagara_outlined_with_spark,
                    onClick = { _, view ->
                        analytics.logEvent("open_pro_promotion_in_home")
                        onboardingFlags.setFlag(ONBOARDING_FLAG_SHOWED_PRO_PROMOTION_IN_HOME, true)
                        openProActivity(view, NotificationSurface.UNKNOWN)
                    }
                )
            }

            else -> throw SwitchCaseException(eventType)
        }
    }

    /**
     * This class never shows the restored card. The failed card shows only while the verifier's
     * current state is `Failed`.
     */
    override fun shouldShowPromo(type: HomeCardType): Boolean = when (type) {
        HomeCardType.PURCHASE_RESTORED -> false
        HomeCardType.PURCHASE_VERIFICATION_FAILED -> verifier.currentState() is
                VerificationState.Failed
        // All five checks must pass. The flag test masks the stored long: flags 5 (binary 101) & 4
        // = 4 hide the card, and flags 3 & 4 = 0 leave it eligible.
        HomeCardType.PRO_PROMOTION ->
            (remoteConfig["show_pro_promotion_in_home"] == true
                    && currentOffer() != null
                    && (preferences.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0L) and ONBOARDING_FLAG_SHOWED_PRO_PROMOTION_IN_HOME) != ONBOARDING_FLAG_SHOWED_PRO_PROMOTION_IN_HOME
                    && billingClient.isReady()
                    && !proAccess.isPro())
        else -> throw SwitchCaseException(type)
    }

    /**
     * The state argument is ignored; visibility is decided from the verifier's current state
     * inside `shouldShowPromo`.
     */
    override fun onResult(state: VerificationState) {
        // recheck the verification card
        eventBus.register(HomeCardType.PURCHASE_VERIFICATION_FAILED, this)
    }

    /**
     * Toggles the expanded state.
     */
    override fun toggleExpanded() {
        isExpandedState = !isExpandedState
    }

    /**
     * Shows the dialog telling that a pro feature was discovered.
     */
    override fun showFeatureDiscovery() {
        // The pro button is bound to this object, so the dialog can use its item and launch
        // methods.
        dialogs.showDialog { dialog ->
            dialog.setTitle(R.string.pro_feature_discovered)
            dialog.addProButton(this@ProPromotion)
            dialog.addCloseButton()
        }
    }

    /**
     * For non-pro users, the generic open event is always logged, followed by a per-surface event
     * except for `UNKNOWN`. Pro users log a separate event instead. The `when` covers every
     * surface, so a new surface value needs its own branch here.
     */
    override fun openProActivity(view: View?, surface: NotificationSurface) {
        if (proAccess.isUpgradeAvailable()) {
            analytics.logEvent("pro_activity_open")
            when (surface) {
                NotificationSurface.UNKNOWN -> null
                NotificationSurface.BOTTOM_HSI -> "pro_activity_open_from_bottom_hsi"
                NotificationSurface.SETTINGS -> "pro_activity_open_from_settings"
                NotificationSurface.FEATURE_PREVIEW -> "pro_activity_open_from_feature_preview"
                NotificationSurface.DETAILS -> "pro_activity_open_from_details"
            }
                ?.let { analytics.logEvent(it) }

        } else {
            analytics.logEvent("pro_activity_purchased_open")
        }

        // With a view, the screen starts from the injected context in a new task. The animation
        // options come from the view, or from the defaults when the view gives none.
        if (view != null) {
            val intent = Intent(context, PurchaseProActivity::class.java)
            intent.prepareLaunch(sourceView = view)

            val bundle = LaunchOptions.makeBundle(view)
                    ?: LaunchOptions.defaultBundle(context)

            // A missing activity shows a toast; any other failure shows a generic error and is
            // reported.
            try {
                context.startActivity(intent, bundle)
            } catch (e: ActivityNotFoundException) {
                context.showToast(R.string.error_app_not_available)
            } catch (e: Exception) {
                ErrorReporter.notifyUser(context, R.string.error_unknown)
                ErrorReporter.reportException(e, null)
            }
        } else {
            // Without a view, the launch waits for an activity reference and is skipped if the
            // activity has been collected.
            uiEvents.runInActivity {
                val activity = it.get() ?: return@runInActivity
                val intent = Intent(context, PurchaseProActivity::class.java)
                // `view` is null in this branch, so no source bounds are set.
                intent.sourceBounds = view?.findSourceBounds()
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
            }
        }
    }

    /**
     * Returns a special offer if one is active, otherwise a welcome offer. Either offer counts
     * only when one of its SKUs differs from the default for the same slot. Pro users always get
     * null.
     */
    override fun currentOffer(): OfferCard? {
        val helper = offerHelper
        if (!helper.proAccess.isUpgradeAvailable()) {
            return null
        }
        val now = System.currentTimeMillis()
        val config = helper.remoteConfig
        var offer: OfferCard? = null

        // Special offer from remote config, valid within its start and end date.
        val start = config.getNumber("special_offer_start_date") ?: 0L
        val end = config.getNumber("special_offer_end_date") ?: 0L
        val offerPeriod = start..end
        if (now in offerPeriod) {
            val monthly = config.getString("special_offer_sku_sub_monthly")
            val yearly = config.getString("special_offer_sku_sub_yearly")
            val lifetime = config.getString("special_offer_iap_lifetime")
            // Needs at least one offer SKU and a `special_offer_type` of 0 or unset.
            if ((monthly != null || yearly != null || lifetime != null)
                && (config.getNumber("special_offer_type") ?: 0L) == 0L) {
                // Takes the longest trial among the offer SKUs that resolve. For example, monthly
                // "2.a" gives 7 and yearly "10.b" gives 61, so the maximum is 61 and the long
                // two-months label is used. Null means that none resolved.
                val maxTrialDays = listOfNotNull(monthly, yearly, lifetime)
                    .mapNotNull { sku ->
                        val dot = sku.indexOf(".")
                        val skuNumber: Int? = if (dot != -1) {
                            try {
                                sku.substring(0, dot).toInt()
                            } catch (e: NumberFormatException) {
                                ErrorReporter.reportException(e, "invalid value: $sku")
                                null
                            }
                        } else {
                            null
                        }
                        skuNumber?.let { number ->
                            config.getList("free_trial_days_per_sku", "0,7,7,61,0,0,7,14,0,61")
                                ?.takeIf { list -> list.size >= number }
                                ?.get(number - 1)
                        }
                    }
                    .maxOrNull()
                // A resolved maximum of 0 still builds the offer, but with the plain special-offer
                // text.
                if (maxTrialDays != null) {
                    val trialText = helper.promotion.trialLabel(maxTrialDays, true)
                    val text = if (trialText != null) {
                        helper.context.concat(
                            R.string.concatenation_dot,
                            R.string.purchase_special_offer,
                            trailing = trialText
                        )
                    } else {
                        helper.context.getString(R.string.purchase_special_offer)
                    }
                    offer = OfferCard(
                        helper.context,
                        offerPeriod,
                        Triple(monthly, yearly, lifetime),
                        text = text,
                        requiresBilling = true
                    )
                }
            }
        }

        // The welcome offer is considered only when no special offer was built.
        if (offer == null) {
            // Welcome offer, valid for a time span after the first start.
            var welcome: OfferCard? = null
            // Once the over-flag is stored, this code never offers the welcome offer again.
            if (!helper.preferences.getBoolean("dralalio.launcher.key.WELCOME_OFFER_OVER", false)
                && config["welcome_offer_enabled"] == true) {
                // An unset first start of 0 gives the window 0..86,400,000, which has long passed,
                // so the offer is marked over. A first start of 1,000,000 keeps the offer open
                // until 87,000,000 later, at 87,400,000.
                val firstStart = helper.preferences.getLong("dralalio.launcher.key.FIRST_START_TIME", 0L)
                // Defaults to one day.
                val timeSpan = config.getNumber("welcome_offer_time_span") ?: 86400000L
                val welcomePeriod = firstStart..(timeSpan + firstStart)
                // A time before the first start also ends the offer permanently.
                if (now !in welcomePeriod) {
                    helper.preferences.writeBoolean("dralalio.launcher.key.WELCOME_OFFER_OVER", true)
                } else if (helper.billing.currentState().isAvailable) {
                    val welcomeSku = config.getString("welcome_offer_sku_sub_yearly") ?: "8.sub.pro.yearly"
                    welcome = OfferCard(
                        helper.context,
                        welcomePeriod,
                        Triple(null, welcomeSku, null),
                        messageRes = R.string.purchase_pro_welcome_offer_message,
                        requiresBilling = true
                    )
                }
            }
            if (welcome == null) {
                return null
            }
            offer = welcome
        }

        // Only offers that differ from the default SKUs count.
        if (!offer.requiresBilling || helper.billing.currentState().isAvailable) {
            val defaults = helper.promotion.getDefaultSkus()
            val skus = offer.skus
            // Each slot is compared with its default. The default welcome SKU "8.sub.pro.yearly"
            // differs from the default yearly "7.sub.pro.yearly", so it is returned. If remote
            // config set it equal to `sku_sub`, the result would be null.
            if (skus.first != null && skus.first != defaults.first) {
                return offer
            }
            if (skus.second != null && skus.second != defaults.second) {
                return offer
            }
            if (skus.third != null && skus.third != defaults.third) {
                return offer
            }
        }
        return null
    }

    /** Returns the monthly, yearly and lifetime SKUs from remote config or their defaults. */
    override fun getDefaultSkus(): Triple<String, String, String> {
        // Each slot falls back on its own when its key is unset or not a string.
        val monthly = remoteConfig.getString("sku_sub_monthly") ?: "5.sub.pro.monthly"
        val yearly = remoteConfig.getString("sku_sub") ?: "7.sub.pro.yearly"
        val lifetime = remoteConfig.getString("sku_iap") ?: "6.iap.pro.lifetime"
        return Triple(monthly, yearly, lifetime)
    }

    override fun openSubscriptionSettings(view: View?) {
        // Uses the first SKU of the first subscription history record. With no record or an empty
        // SKU, it opens the general subscriptions page; otherwise the URL carries the SKU and the
        // package.
        scope.launch {
            val record = billingClient.queryPurchaseHistory("subs").firstOrNull()
            val sku = record?.firstSku()
            val url = if (sku.isNullOrEmpty()) {
                "https://play.google.com/store/account/subscriptions"
            } else {
                String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=dralalio.launcher", sku)
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Needed because the activity is started from the injected context, not from an
            // activity.
            intent.addNewTaskFlag()
            intent.sourceBounds = view?.findSourceBounds()
            val bundle = LaunchOptions.makeBundle(view)
                ?: LaunchOptions.defaultBundle(context)
            try {
                context.startActivity(intent, bundle)
            } catch (e: ActivityNotFoundException) {
                context.showToast(R.string.error_app_not_available)
            } catch (e: Exception) {
                ErrorReporter.notifyUser(context, R.string.error_unknown)
                ErrorReporter.reportException(e, null)
            }
        }
    }

    /**
     * Runs in the owner's lifecycle scope, so the work is cancelled when that lifecycle is
     * destroyed. It returns silently when there is no active subscription or its period is
     * unknown.
     */
    override fun switchSubscription(host: BillingHost, owner: PurchaseScreenOwner) {
        owner.launchScope.launch {
            val subscription = billing.activeSubscription() ?: return@launch
            val period = subscriptionPeriodOf(subscription.sku) ?: return@launch
            // Pick the offer SKU matching the period of the active subscription.
            val sku = when (period) {
                SubscriptionPeriod.YEARLY -> currentOffer()?.skus?.second ?: getDefaultSkus().second
                SubscriptionPeriod.MONTHLY -> currentOffer()?.skus?.first ?: getDefaultSkus().first
                else -> throw SwitchCaseException(period)
            }
            // Passes the active purchase's token together with the new SKU.
            billingClient.launchPurchaseFlow(host, owner, subscription.purchaseToken, sku)
        }
    }

    override fun restorePurchases() {
        scope.launch {
            // Network failures and other `BrException`s map to their own messages. Any other
            // exception is not caught here.
            val message = try {
                val restored = billing.restore()
                if (restored) R.string.purchases_restored
                else R.string.error_no_purchases_restored
            } catch (e: BrException) {
                if (e.isNetworkError()) R.string.error_no_network
                else R.string.error_unknown
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Maps 7, 14, 30–59 and 60 or more days to labels. The long form is used by offers and the
     * short form by the button. Null, negatives, 0, 1–6, 8–13 and 15–29 give no label.
     */
    override fun trialLabel(days: Int?, isLong: Boolean): CharSequence? {
        return when (days) {
            7 -> if (isLong) R.string.sub_button_free_week_long else R.string.sub_button_free_week
            14 -> if (isLong) R.string.sub_button_two_free_weeks_long else R.string.sub_button_two_free_weeks
            in 30..59 -> if (isLong) R.string.sub_button_free_month_long else R.string.sub_button_free_month
            in 60..Int.MAX_VALUE -> if (isLong) R.string.sub_button_free_two_months_long else R.string.sub_button_free_two_months
            else -> null
        }?.let { context.getText(it) }
    }

    /**
     * A change in pro state changes `shouldShowPromo` for the promotion card, so the card is
     * registered again.
     */
    override fun onProStateChanged() {
        eventBus.register(HomeCardType.PRO_PROMOTION, this)
    }

    /**
     * Purchase changes can alter pro state and the offer, so the promotion card is registered
     * again.
     */
    override fun onPurchaseStateChanged(event: PurchaseStateEvent) {
        eventBus.register(HomeCardType.PRO_PROMOTION, this)
    }

    /**
     * `shouldShowPromo` requires a ready billing client, so readiness triggers a re-registration.
     */
    override fun onBillingReady() {
        eventBus.register(HomeCardType.PRO_PROMOTION, this)
    }

    override suspend fun onPurchasesUpdated(purchases: Collection<Purchase>) {
    }

    override fun getUpgradeLabel(): CharSequence {
        return context.getString(R.string.upgrade_to_pro)
    }

    override val isExpanded: Boolean
        get() = isExpandedState

    /**
     * Sets the same flag as tapping the home card, so the card stays hidden afterwards.
     */
    override fun setOnboardingDone() {
        onboardingFlags.setFlag(ONBOARDING_FLAG_SHOWED_PRO_PROMOTION_IN_HOME, true)
    }

    /**
     * The flag value 4 is bit 2 of the stored onboarding mask.
     */
    companion object {
        /** Onboarding flag set once the pro promotion in home was opened. */
        private const val ONBOARDING_FLAG_SHOWED_PRO_PROMOTION_IN_HOME = 4L
    }
}

// Joins: ProPromotion's collaborator names for the members the tree holds under other names.

private fun ProAccess.isUpgradeAvailable(): Boolean = !isPro()

/**
 * Pro access listeners are registered as section listeners.
 */
private fun ProAccess.addListener(listener: ProAccess.Listener) = addSectionListener(listener)

private fun PurchaseVerifier.currentState(): VerificationState = session

private fun RemoteConfig.getNumber(key: String): Long? = getLong(key)

/**
 * A value that is not a string reads as null, so callers fall back to their defaults.
 */
private fun RemoteConfig.getString(key: String): String? = get(key) as? String

/** The comma-separated whole numbers under key (defaultValue when unset), by position. */
private fun RemoteConfig.getList(key: String, defaultValue: String): List<Int>? =
    getStringList(key, defaultValue)?.map { it.trim().toIntOrNull() ?: 0 }

/** RemoteConfig has no change listeners: its values are read when needed. */
@Suppress("UNUSED_PARAMETER")
private fun RemoteConfig.addListener(listener: RemoteConfigListener) {
}

/**
 * The block receives a weak reference, and callers must handle a cleared one.
 */
private fun HostContext.runInActivity(block: (java.lang.ref.WeakReference<BaseLauncherActivity>) -> Unit) =
    setActivityRefCallback(block)

private fun LaunchOptions.makeBundle(view: View?) = makeOptions(view)

private fun LaunchOptions.defaultBundle(context: Context) = defaultOptions(context)

private fun ErrorReporter.reportException(e: Throwable, message: String?) = report(e, message)

private fun ErrorReporter.notifyUser(context: Context, res: Int) = showError(context, res)

/** The separator format (e.g. "%1$s · %2$s") over the first string and the second or trailing. */
private fun Context.concat(separatorRes: Int, firstRes: Int, secondRes: Int = 0, trailing: CharSequence? = null): String =
    formatString(separatorRes, firstRes, secondRes, secondText = trailing)

/** Started from the application context: a new task, opening from the source view's bounds. */
private fun Intent.prepareLaunch(sourceView: View) {
    // The new-task flag is needed when starting an activity from a non-activity context.
    addNewTaskFlag()
    sourceBounds = sourceView.findSourceBounds()
}

private fun Intent.addNewTaskFlag() {
    // Delegates flag setting; the boolean argument is passed as false.
    ErrorLogger.addNewTaskFlags(this, false)
}

private fun View.findSourceBounds(): Rect = AppUtils.getScreenRect(this)

/**
 * `apply` commits asynchronously, so a read right after the call already sees the new value in
 * memory.
 */
private fun SharedPreferences.writeBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()

private fun DialogLauncher.showDialog(content: (DialogSpec) -> Unit) = show(content = content)

private fun DialogSpec.setTitle(titleRes: Int) = setTitleRes(titleRes)

private fun DialogSpec.addProButton(promotion: ScreenState) = bindItem(promotion)

private fun DialogSpec.addCloseButton() = setCloseable(true)

/**
 * The lifecycle scope is cancelled when the owner is destroyed.
 */
private val PurchaseScreenOwner.launchScope get() = lifecycleScope

private val ListItemModel.Params.factory: PromptFactory get() = callbacks

/** A card for params' prompt: [title] (or [titleRes]), the button label, the icon and a tap action. */
private fun PromptFactory.create(
    params: ListItemModel.Params,
    titleRes: Int = 0,
    title: CharSequence? = null,
    buttonRes: Int? = null,
    iconRes: Int,
    onClick: (ListItemModel, View) -> Unit
): ListItemModel {
    // The card's text and icon are resolved from the params' context, not from the promotion's
    // context.
    val context = params.context
    // The explicit `title` wins over `titleRes`, and there is a button only when `buttonRes` is
    // given.
    return ListItemModel(
        params,
        title ?: context.getText(titleRes),
        buttonRes?.let(context::getText),
        context.getDrawable(iconRes),
        0,
        onClick,
        source,
        tracker
    )
}

/** Whether purchases can be made (the repository's billing state). */
private fun BillingRepository.currentState(): SubscriptionState = billingClient

/**
 * Billing counts as available when repurchase is available.
 */
private val SubscriptionState.isAvailable: Boolean get() = isRepurchaseAvailable

private suspend fun BillingRepository.activeSubscription(): ProductPurchase? = getActivePurchase()

/**
 * The SKU used for the period lookup is the product ID.
 */
private val ProductPurchase.sku: String get() = productId

/**
 * Restores the purchases in Play's purchase history (the repository's isReady). The repository
 * reports a failed history query as a DatabaseException caused by the billing error, which
 * restorePurchases tells apart.
 */
private suspend fun BillingRepository.restore(): Boolean = try {
    // Returns whether the repository reports itself ready after the restore.
    isReady()
} catch (e: DatabaseException) {
    // A `BrException` cause is thrown in place of its wrapper, so `restorePurchases` can pick a
    // message; any other cause leaves the original exception to propagate.
    throw e.cause as? BrException ?: e
}
