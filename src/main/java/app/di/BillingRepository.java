package app.di;

import dralalio.launcher.purchase.PurchaseInfoResponse;

import java.util.Collection;
import java.util.List;

public interface BillingRepository {
    String getAccountId();
    Object getLastSyncTime(Continuation<? super Long> continuation);
    List<String> getProductIds();
    TextUtils2 getBillingClient();
    void setPurchaseListener(PurchaseListener purchaseListener);
    void removeListener(PurchaseListener purchaseListener);
    Object startConnection(Continuation<? super UnitObject> continuation);
    Object disconnect(Continuation<? super UnitObject> continuation);
    Object isReady(Continuation<? super Boolean> continuation);
    PurchaseInfoResponse launchPurchaseFlow(Delayable delayable, Purchase purchase);
    Object purchaseProduct(BillingPeriod billingPeriod, Continuation<? super UnitObject> continuation);
    Object queryInventory(Continuation<? super InventoryResult> continuation);
    Object getActivePurchase(Continuation<? super Purchase> continuation);
    Object queryPurchases(Continuation<? super Collection<Purchase>> continuation);
    Object consumePurchase(Purchase purchase, Purchase purchase2, Continuation<? super UnitObject> continuation);
    Object isProductOwned(String str, Continuation<? super Boolean> continuation);
    Object isPremium(Continuation<? super Boolean> continuation);

    interface PurchaseListener {
        void onResult(Collection<Purchase> collection, TextUtils2 billingResponse);
    }
}
