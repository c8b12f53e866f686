/*
 * Adapts a billing library Purchase to PurchaseInfo. Each accessor forwards to the wrapped
 * purchase or to a helper, and getDescription uses the interface's default implementation.
 */
package app.di;

import com.android.billingclient.api.Purchase;

/**
 * An in app purchase.
 */
public final class PurchaseItem implements PurchaseInfo {
    /**
     * The purchase.
     */
    public final Purchase purchase;

    /**
     * @param purchase the purchase
     */
    public PurchaseItem(
            final Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public String getOriginalJson() {
        // The original JSON comes from BillingUtils, not from the purchase itself.
        return BillingUtils.getOriginalJson(purchase);
    }

    @Override
    public String getSku() {
        return purchase.WxSraNmVWb3V88HqB();
    }

    @Override
    public boolean isAcknowledged() {
        return purchase.YWbz3LjWF72Bz1TWushMTlOs();
    }

    @Override
    public long getPurchaseTime() {
        return purchase.getPurchaseTime();
    }

    @Override
    public String getDescription() {
        // Passing this lets the default description build on the accessors above.
        return PurchaseInfo.DefaultImpls.getDescription(this);
    }
}
