/*
 * Immutable pair of a billing result and its purchase list, with value-based equality, hashing and
 * a readable string form.
 */
package app.di;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchasesResult {
    public final BillingResult billingResult;
    public final List<? extends Purchase> purchasesList;

    public PurchasesResult(@RecentlyNonNull BillingResult billingResult, @RecentlyNonNull List<? extends Purchase> list) {
        this.billingResult = billingResult;
        this.purchasesList = list;
    }

    @Override // java.lang.Object
    public final boolean equals(@RecentlyNonNull Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchasesResult)) {
            return false;
        }
        // Both fields must match by StringUtils.areEqual; an object of another type is never
        // equal.
        return StringUtils.areEqual(this.billingResult, ((PurchasesResult) obj).billingResult) && StringUtils.areEqual(this.purchasesList, ((PurchasesResult) obj).purchasesList);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The billing result hash is multiplied by 31 and the list hash added: hashes 2 and 5 give
        // 67. Both fields must be non-null, as the constructor annotations require.
        return this.purchasesList.hashCode() + (this.billingResult.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PurchasesResult(billingResult=" + this.billingResult + ", purchasesList=" + this.purchasesList + ')';
    }
}
