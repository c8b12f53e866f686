package app.di;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Forwards each billing update, result and purchase list, as a single event into the sink.
 */
public final class PurchaseListener implements PurchasesUpdatedListener {
    public final EventSink<PurchaseEvent> listener;

    public PurchaseListener(EventSink<PurchaseEvent> eventSink) {
        this.listener = eventSink;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        PurchaseEvent purchaseEvent = new PurchaseEvent(billingResult, list);
        this.listener.offer(purchaseEvent);
    }
}
