package app.di

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * The Pro upsell: builds the entry (title, summary, click action) that opens the Pro purchase
 * screen from a given place. Bound in Koin as ScreenState; its first-commit implementation is
 * ProPromotion (buildPromoCard).
 */
interface FeaturePreviewManager {

    /**
     * @param isProOffered true for the general Pro title, false for the unlock-feature title
     * @param surface where the entry is shown (logged when it is clicked)
     */
    fun getFeaturePreview(isProOffered: Boolean, surface: NotificationSurface): FeaturePreview =
        buildPromoCard(isProOffered, surface)

    /** The entry itself (ProPromotion's first-commit name; getFeaturePreview answers it). */
    fun buildPromoCard(isProOffered: Boolean, surface: NotificationSurface): FeaturePreview

    /**
     * Opens the Pro purchase screen, launched from view when there is one (else from the current
     * activity); surface tells where it was opened from.
     */
    fun openProActivity(view: View?, surface: NotificationSurface)

    /** Restores earlier purchases and tells the user the outcome. */
    fun restorePurchases()

    /** The "upgrade to Pro" label that Pro promotions show (ActivityScope's promotion tiles). */
    fun getUpgradeLabel(): CharSequence

    /** The debug command "pro0": marks the Pro promotion as seen before the screen opens. */
    fun setOnboardingDone()

    fun toggleExpanded()

    val isExpanded: Boolean

    /** The dialog telling that a Pro feature was discovered. */
    fun showFeatureDiscovery()

    /** The current special or welcome offer, null when there is none. */
    fun currentOffer(): OfferCard?

    /** The monthly, yearly and lifetime SKUs. */
    fun getDefaultSkus(): Triple<String, String, String>

    /** Opens the Play subscriptions page, of the subscribed SKU when there is one. */
    fun openSubscriptionSettings(view: View?)

    /** Switches the active subscription to the offer's SKU of the same period. */
    fun switchSubscription(host: Activity, owner: LifecycleOwner)

    /** The free-trial label for a trial of days (long or short form), null for other lengths. */
    fun trialLabel(days: Int?, isLong: Boolean): CharSequence?

    /** One Pro entry; the click listener opens the purchase screen from the clicked view. */
    class FeaturePreview(
        @JvmField val title: CharSequence,
        @JvmField val summary: CharSequence?,
        @JvmField val clickListener: View.OnClickListener
    )
}
