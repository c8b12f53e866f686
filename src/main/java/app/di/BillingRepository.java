/*
 * Declares the billing operations the app depends on: connecting to and leaving a billing service,
 * listing and buying products, querying and consuming purchases, and checking ownership and
 * premium status. Methods that take a Continuation are Kotlin suspending functions seen from Java,
 * so they return Object, which is either the result or a suspension marker. Purchase updates are
 * pushed to PurchaseListener instances registered with setPurchaseListener.
 */
package app.di;

import dralalio.launcher.purchase.PurchaseInfoResponse;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BillingRepository {
    String getAccountId();
    Object getLastSyncTime(Continuation<? super Long> continuation);
    List<String> getProductIds();
    SubscriptionState getBillingClient();
    void setPurchaseListener(PurchaseListener purchaseListener);
    void removeListener(PurchaseListener purchaseListener);
    Object startConnection(Continuation<? super Unit> continuation);
    Object disconnect(Continuation<? super Unit> continuation);
    Object isReady(Continuation<? super Boolean> continuation);
    PurchaseInfoResponse launchPurchaseFlow(Delayable delayable, ProductPurchase purchase);
    Object purchaseProduct(DialogHelper billingPeriod, Continuation<? super Unit> continuation);
    Object queryInventory(Continuation<? super SubscriptionPeriod> continuation);
    Object getActivePurchase(Continuation<? super ProductPurchase> continuation);
    Object queryPurchases(Continuation<? super Collection<ProductPurchase>> continuation);
    Object consumePurchase(ProductPurchase purchase, ProductPurchase purchase2, Continuation<? super Unit> continuation);
    Object isProductOwned(String str, Continuation<? super Boolean> continuation);
    Object isPremium(Continuation<? super Boolean> continuation);

    interface PurchaseListener {
        /**
         * Receives the reported purchases together with the SubscriptionState of that billing
         * response.
         */
        void onResult(Collection<ProductPurchase> collection, SubscriptionState billingResponse);
    }
}
