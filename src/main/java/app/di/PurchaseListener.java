/*
 * Forwards every billing purchase update as a PurchaseEvent pairing the BillingResult with the
 * purchase list into a coroutine SendChannel that the constructor's caller supplies.
 */
package app.di;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import kotlinx.coroutines.channels.SendChannel;

public final class PurchaseListener implements PurchasesUpdatedListener {
    public final SendChannel<PurchaseEvent> listener;

    public PurchaseListener(SendChannel<PurchaseEvent> eventSink) {
        this.listener = eventSink;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        PurchaseEvent purchaseEvent = new PurchaseEvent(billingResult, list);
        // offer does not suspend, so the billing callback returns at once rather than waiting for
        // a receiver.
        this.listener.offer(purchaseEvent);
    }
}
