/*
 * Builds a purchase sheet overlay that fills in an optional info line, help and all-plans links, a
 * renewal notice and three price buttons. The constructor reads the layout's views and the config
 * flags; initHost then looks up product details for the default and override SKUs and sends each
 * pair through formatPrice. formatPrice builds a two-line label: a title (trial name, discount or
 * plan word) over a smaller HTML subtitle with price and period. Subclasses place the three labels
 * through setButtonTexts and choose, with shouldShowAsterisk and shouldShowTrialPrice, the
 * asterisk marks and the plan the featured button compares against.
 */
package app.di;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PurchaseSheetView extends OverlayBase {

  public static final Companion Companion = new Companion(null);

  public final TextView allPlansButton;
  public final TextView dividerButton;
  /**
   * Read again in initHost and formatPrice for the trialEligible flag, which changes both the
   * notice text and whether trial names appear.
   */
  public final BillingRepository purchaseRepository;
  public final TextView priceView;
  public final boolean freeTrialAvailable;
  public final TextView smallHelpButton;
  public final TextView tertiaryButton;

  public PurchaseSheetView(OverlayHost host, Payload payload) {
    super(host, payload.purchaseRemoteConfig, R.layout.purchase_sheet_purchase_plan);

    this.purchaseRepository = payload.purchaseRepository;

    this.tertiaryButton = this.overlayView.findViewById(R.id.button_tertiary);
    this.smallHelpButton = this.overlayView.findViewById(R.id.button_small_help);
    this.allPlansButton = this.overlayView.findViewById(R.id.button_small_all_plans);
    this.dividerButton = this.overlayView.findViewById(R.id.divider_button_small);
    // Aliases the base class's secondary button, so getStatusText hands that same view to the base
    // as the status text.
    this.priceView = this.secondaryButton;

    // True when either remote config flag is set; in initHost it gates the all-plans link and the
    // divider.
    this.freeTrialAvailable =
        payload.purchaseRemoteConfig.isShowMonthlySub() || payload.purchaseRemoteConfig.isOnlyShowSubPlan();
  }

  @Override
  public TextView getStatusText() {
    return this.priceView;
  }

  @Override
  public final void initHost() {
    // A missing flag (null) counts as false here, so the info line stays hidden by default.
    Boolean flagValue = this.config.store.getBoolean("show_free_trials_suspended_in_india");
    if (flagValue != null && flagValue) {
      TextView textView = overlayView.findViewById(R.id.info_text_view);
      textView.setVisibility(View.VISIBLE);
      // The trailing argument is the default-argument mask of the formatting helper.
      String infoText = Delay.formatString(textView.getContext(),
          R.string.concatenation_dot,
          R.string.free_trial_suspended_in_india,
          R.string.button_tap_to_learn_more,
          null, null, 24);
      textView.setText(infoText);
      textView.setOnClickListener(new LinkClickListener(textView, 1));
    }

    Boolean flagHelpValue = this.config.store.getBoolean("purchase_screen_show_help_in_sheet");
    // Unlike the India flag, a missing value here defaults to showing the help button.
    boolean shouldShowHelpButton = flagHelpValue != null ? flagHelpValue : true;
    smallHelpButton.setVisibility(shouldShowHelpButton ? View.VISIBLE : View.GONE);
    if (shouldShowHelpButton) {
      smallHelpButton.setOnClickListener(new HelpClickListener(this, 3));
    }

    allPlansButton.setVisibility(this.isFreeTrialAvailable() ? View.VISIBLE : View.GONE);
    if (this.isFreeTrialAvailable()) {
      // The label toggles on the scope's showAllPlans state, so the same button reads as go back
      // while all plans are listed.
      allPlansButton.setText(this.scope.showAllPlans ? R.string.button_go_back :
          R.string.purchase_view_plans);
      allPlansButton.setOnClickListener(new AllPlansClickListener(this, 1));
    }

    // The divider sits between the two small links, so it shows only when both help and all-plans
    // are visible.
    dividerButton.setVisibility(shouldShowHelpButton && this.isFreeTrialAvailable() ?
        View.VISIBLE : View.GONE);

    boolean trialEligible = this.purchaseRepository.getBillingClient().trialEligible;

    String manageRenewal = Delay.formatString(activity,
        R.string.concatenation_dot,
        R.string.sub_button_renewal_automatic,
        R.string.sub_button_cancel,
        null, null, 24);

    // Joins the trial notice, chosen by trial eligibility, and the renewal-and-cancel line with a
    // newline.
    String notice = Delay.formatString(activity,
        R.string.concatenation_newline,
        0,
        trialEligible ?
            R.string.purchase_free_trial_notice :
            R.string.purchase_free_trial_participated_notice,
        manageRenewal,
        null, 18);

    // When the subclass returns false, the notice gets the leading asterisk and formatPrice adds a
    // trailing one to each non-lifetime subtitle.
    if (!this.shouldShowAsterisk()) {
      notice = activity.getString(R.string.asterisk_at_the_beginning, notice);
    }

    this.noticeView.setVisibility(View.VISIBLE);
    this.noticeView.setText(notice);

    // A SKU missing from skuDetails gives null here, and formatPrice then falls back to the
    // generic upgrade label.
    ProductDetails monthly = this.scope.skuDetails.get(this.scope.defaultSkus.monthly);
    ProductDetails yearly = this.scope.skuDetails.get(this.scope.defaultSkus.yearly);
    ProductDetails lifetime = this.scope.skuDetails.get(this.scope.defaultSkus.lifetime);

    // Each override slot may also be null on its own; formatPrice then uses the default product
    // for that slot.
    PlanPair<ProductDetails> override =
        this.scope.overrideSkus != null ? new PlanPair<>(
            this.scope.skuDetails.get(this.scope.overrideSkus.monthly),
            this.scope.skuDetails.get(this.scope.overrideSkus.yearly),
            this.scope.skuDetails.get(this.scope.overrideSkus.lifetime))
            : null;

    CharSequence iapButtonText = formatPrice(
        lifetime,
        override != null ? override.lifetime : null,
        false);
    CharSequence monthlyButtonText = formatPrice(
        monthly,
        override != null ? override.monthly : null,
        false);

    // The featured button compares against the monthly plan only when no yearly override exists
    // and the subclass asks for it.
    boolean featureYearly = (override != null ? override.yearly : null) != null ||
        !shouldShowTrialPrice();
    ProductDetails featuredPrice = featureYearly ? yearly : monthly;
    // With no yearly override, yearly becomes the shown product; if featuredPrice is monthly,
    // formatPrice gets distinct base and shown products and can add the savings text.
    ProductDetails featuredOverride =
        override != null && override.yearly != null ? override.yearly : yearly;

    CharSequence featuredButtonText = formatPrice(
        featuredPrice,
        featuredOverride,
        true);

    this.setButtonTexts(iapButtonText, monthlyButtonText, featuredButtonText);
  }

  /**
   * Called once at the end of initHost with the lifetime, monthly and featured labels, in that
   * order.
   */
  public abstract void setButtonTexts(CharSequence iapButtonText,
                                      CharSequence monthlyButtonText,
                                      CharSequence featuredButtonText);

  public abstract boolean shouldShowAsterisk();

  /**
   * Returning true lets the featured button compare yearly against monthly when no yearly override
   * exists.
   */
  public boolean shouldShowTrialPrice() {
    return false;
  }

  /**
   * Shows overrideProduct when present, else product; product is kept as the comparison base only
   * when an override exists and differs from it, for example product yearly and override yearly
   * gives no base. Throws when the shown product's id maps to no known period.
   */
  public final CharSequence formatPrice(ProductDetails product,
                                        ProductDetails overrideProduct,
                                        boolean useTrialPrice) {
    ProductDetails overriddenProduct =
        overrideProduct == null ? product : overrideProduct;
    ProductDetails baseProduct =
        overrideProduct == null || Intrinsics.areEqual(product, overriddenProduct) ?
            null : product;

    // Both inputs null means nothing to price, so a plain upgrade label is returned.
    if (overriddenProduct == null) {
      return this.resources.getString(R.string.upgrade_to_pro);
    }

    CharSequence freeTrialName = null;
    // Trial names apply only to the featured button (useTrialPrice) and only while the user is
    // still trial eligible.
    if (useTrialPrice &&
        this.purchaseRepository.getBillingClient().trialEligible) {
      Integer offerNameRes = null;
      String offerPeriod = ProductPrices.getOfferPeriod(overriddenProduct);
      if (offerPeriod != null) {
        // Offer periods are ISO 8601 durations; a value not listed here leaves no trial name, and
        // the button falls back to the normal title.
        switch (offerPeriod) {
          case "P1W":
            offerNameRes = R.string.sub_button_free_week;
            break;
          case "P2W": {
            String basePeriod =
                baseProduct != null ? ProductPrices.getOfferPeriod(baseProduct) : null;
            // Two free weeks read as an upgrade only when the base product offers one week.
            if (Intrinsics.areEqual(basePeriod, "P1W")) {
              offerNameRes = R.string.sub_button_two_free_weeks_instead_of_one;
            } else {
              offerNameRes = R.string.sub_button_two_free_weeks;
            }
            break;
          }
          case "P4W2D":
            offerNameRes = R.string.sub_button_free_month;
            break;
          case "P8W5D":
            offerNameRes = R.string.sub_button_free_two_months;
            break;
        }
      }

      freeTrialName = offerNameRes != null ? this.resources.getText(offerNameRes) : null;
    }

    // The period comes from the product id, not from the billing data, so an unknown id makes
    // formatPrice throw.
    SubscriptionPeriod billingPeriod = ProPromotionPartsKt.subscriptionPeriodOf(overriddenProduct.getProductId());
    if (billingPeriod == null) {
      throw new SwitchCaseException("null");
    }

    int periodNameRes;
    switch (billingPeriod) {
      case LIFETIME:
        periodNameRes = R.string.iap_button_period;
        break;
      case YEARLY:
        periodNameRes = R.string.sub_button_period;
        break;
      case MONTHLY:
        periodNameRes = R.string.sub_button_period_month;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    String periodName = this.resources.getString(periodNameRes);

    CharSequence buttonTitle = freeTrialName != null ? freeTrialName :
        billingPeriod == SubscriptionPeriod.LIFETIME ?
            this.resources.getString(R.string.iap_button) :
            this.resources.getString(R.string.sub_button_v2);

    String buttonSubtitle;
    // Same offer id on base and shown product means a direct price comparison is possible.
    if (baseProduct != null &&
        Intrinsics.areEqual(ProductPrices.getOfferId(baseProduct),
            ProductPrices.getOfferId(overriddenProduct))) {
      ProductDetails.OneTimePurchaseOfferDetails pricing = baseProduct.getOneTimePurchaseOfferDetails();

      // In-app products carry one-time offer details; subscriptions fall back to the price of
      // their pricing phase.
      long basePriceMicros =
          pricing != null ? pricing.getPriceAmountMicros() :
              ProductPrices.getPriceMicros(ProductPrices.getPeriodDetails(baseProduct));

      pricing = overriddenProduct.getOneTimePurchaseOfferDetails();

      long overriddenPriceMicros =
          pricing != null ? pricing.getPriceAmountMicros() :
              ProductPrices.getPriceMicros(ProductPrices.getPeriodDetails(overriddenProduct));

      // Only a cheaper shown product uses the reduced-price format with both prices; equal or
      // higher shows the single price.
      if (basePriceMicros > overriddenPriceMicros) {
        buttonSubtitle = this.resources.getString(R.string.concatenation_reduced_price_with_period,
            ProductPrices.getFormattedPrice(baseProduct),
            ProductPrices.getFormattedPrice(overriddenProduct), periodName);
      } else {
        buttonSubtitle = this.resources.getString(R.string.concatenation_price_with_period,
            ProductPrices.getFormattedPrice(overriddenProduct), periodName);
      }
    } else {
      buttonSubtitle = this.resources.getString(R.string.concatenation_price_with_period,
          ProductPrices.getFormattedPrice(overriddenProduct), periodName);
    }

    // Different offer ids lead instead to the yearly-versus-monthly savings figure.
    if (baseProduct != null &&
        !Intrinsics.areEqual(ProductPrices.getOfferId(baseProduct),
            ProductPrices.getOfferId(overriddenProduct))) {
      int discountPercent = 0;
      // Savings of the yearly plan compared with twelve monthly payments.
      if (ProPromotionPartsKt.subscriptionPeriodOf(baseProduct.getProductId()) == SubscriptionPeriod.MONTHLY &&
          ProPromotionPartsKt.subscriptionPeriodOf(overriddenProduct.getProductId()) == SubscriptionPeriod.YEARLY) {
        ProductDetails.PricingPhase monthlyPrice = ProductPrices.getPeriodDetails(baseProduct);
        if (monthlyPrice != null) {
          ProductDetails.PricingPhase yearlyPrice = ProductPrices.getPeriodDetails(overriddenProduct);
          if (yearlyPrice != null) {
            long monthlyMicrosPerYear =
                ProductPrices.getPriceMicros(monthlyPrice) * 12L;
            long yearlyMicros = ProductPrices.getPriceMicros(yearlyPrice);
            // A yearly price above twelve monthly payments leaves discountPercent at 0, so no
            // savings text appears. Example: monthly 5,000,000 micros gives 60,000,000 a year;
            // yearly 45,000,000 gives 1 - 0.75 = 0.25, floored to 25%.
            if (monthlyMicrosPerYear >= yearlyMicros) {
              double discount = 1.0 - ((double) yearlyMicros / monthlyMicrosPerYear);
              discount *= 100;
              discountPercent = (int) Math.floor(discount);
            }
          }
        }
      }

      if (discountPercent > 0) {
        String discountStr = this.activity.getString(
            R.string.purchase_discount_message,
            discountPercent + "%"
        );

        // For a subscription without a trial name the savings text replaces the title; otherwise
        // it is appended to the subtitle after a dot.
        if (billingPeriod != SubscriptionPeriod.LIFETIME &&
            freeTrialName == null) {
          buttonTitle = discountStr;
        } else {
          buttonSubtitle = this.resources.getString(R.string.concatenation_dot,
              buttonSubtitle, discountStr);
        }
      }
    }

    // Runs after the discount step, so a trial subtitle wraps the price and any appended savings
    // text.
    if (freeTrialName != null) {
      buttonSubtitle = this.resources.getString(R.string.sub_button_price_free_trial,
          buttonSubtitle);
    }

    if (!this.shouldShowAsterisk() && billingPeriod != SubscriptionPeriod.LIFETIME) {
      buttonSubtitle = this.resources.getString(R.string.asterisk_at_the_end, buttonSubtitle);
    }

    // Title and subtitle are split by a newline; only the subtitle is parsed as HTML and scaled to
    // about 0.857 of the title size. API 24 and later use the compact HTML mode, older versions
    // the one-argument overload.
    return new SpannableStringBuilder()
        .append(buttonTitle)
        .append('\n')
        .append(Build.VERSION.SDK_INT >= 24 ?
                Html.fromHtml(buttonSubtitle, Html.FROM_HTML_MODE_COMPACT) :
                Html.fromHtml(buttonSubtitle),
            new RelativeSizeSpan(0.857142857f),
            0);
  }

  /**
   * Overridable, so a subclass can change the gating that initHost applies.
   */
  public boolean isFreeTrialAvailable() {
    return this.freeTrialAvailable;
  }

  /**
   * Value holder the constructor splits into the repository field and the config passed to the
   * base class; equality and hash use both fields.
   */
  public static final class Payload {
    public final BillingRepository purchaseRepository;
    public final SubscriptionPrefs purchaseRemoteConfig;

    public Payload(BillingRepository purchaseRepository, SubscriptionPrefs purchaseRemoteConfig) {
      this.purchaseRepository = purchaseRepository;
      this.purchaseRemoteConfig = purchaseRemoteConfig;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof Payload)) {
        return false;
      }

      Payload other = (Payload) obj;
      if (!Intrinsics.areEqual(this.purchaseRepository, other.purchaseRepository)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.purchaseRemoteConfig, other.purchaseRemoteConfig)) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      // Combines the two field hashes with the usual multiply-by-31 step, matching the fields
      // compared in equals.
      int result = this.purchaseRepository.hashCode();
      result = result * 31;
      result += this.purchaseRemoteConfig.hashCode();
      return result;
    }

    @Override
    public String toString() {
      return new StringBuilder("Payload(purchaseRepository=")
          .append(this.purchaseRepository)
          .append(", purchaseRemoteConfig=")
          .append(this.purchaseRemoteConfig)
          .append(')')
          .toString();
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
