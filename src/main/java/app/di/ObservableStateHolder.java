/*
 * Tracks purchase and sync status as one atomically swapped SyncState and notifies section
 * listeners when it changes. The billing repository reports purchases through onResult, which
 * records whether any purchase is purchased and then rebuilds the state. updateState swaps in the
 * new state and notifies listeners only when it differs from the previous one. The constructor
 * registers for billing callbacks before reading the current subscription state once, while pro is
 * still false.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableStateHolder implements BillingRepository.PurchaseListener, IconFetcher, IconFetcher.SectionListener {
    public final SyncController source;
    public final ArrayList<IconFetcher.SectionListener> listeners;
    public final AtomicReference<SyncState> state;
    /** Whether a stored purchase makes the user Pro (told with each change of the purchases). */
    private volatile boolean pro;


    public ObservableStateHolder(BillingRepository billingRepository, SyncController source) {
        this.source = source;
        this.listeners = new ArrayList<>();

        // Starts with all four flags false, so the first update always has a non-null state to
        // compare against.
        this.state = new AtomicReference<>(new SyncState(false, false, false, false));

        billingRepository.setPurchaseListener(this);
        updateState(billingRepository.getBillingClient());
    }

    public final void updateState(SubscriptionState updatePurchases) {
        // Pending or failed collapse into one flag; Pro is active while a stored purchase is purchased.
        final SyncState newState = new SyncState(pro, updatePurchases.syncing,
                updatePurchases.pending || updatePurchases.failed, false);
        // getAndSet returns the replaced state in the same atomic step, so each update compares
        // against exactly the state it overwrote.
        final SyncState oldState = this.state.getAndSet(newState);

        if (!ObjectsUtil.equals(oldState, newState)) {
            AppLog.log("E changed to: " + newState);
            for (IconFetcher.SectionListener listener : this.listeners) {
                listener.onStateChanged(newState);
            }
        }
    }


    @Override
    public boolean isEnabled() {
        return getState().active;
    }

    @Override
    public void addListener(IconFetcher.SectionListener listener, boolean notify) {
        // When notify is true, the listener first receives the current state and then joins the
        // list for later changes.
        if (notify) {
            listener.onStateChanged(this.getState());
        }

        this.listeners.add(listener);
    }

    @Override
    public void removeListener(IconFetcher.SectionListener listener) {
        this.listeners.remove(listener);
    }

    public SyncState getState() {
        return this.state.get();
    }

    @Override
    public boolean isDisabled() {
        return !getState().enabled;
    }

    @Override
    public void onResult(Collection<ProductPurchase> updatedPurchases, SubscriptionState updatePurchases) {
        // Pro is true if at least one purchase is purchased, and an empty collection gives false.
        // For example, purchases [pending, purchased] give true.
        boolean purchased = false;
        for (ProductPurchase purchase : updatedPurchases) {
            purchased |= purchase.isPurchased();
        }
        // pro must be set before updateState, because that method reads it into the new state.
        pro = purchased;
        updateState(updatePurchases);
    }

    @Override
    public void onStateChanged(SyncState newState) {
        // Relays a state from elsewhere to every listener, without storing it or checking whether
        // it changed.
        for (IconFetcher.SectionListener listener : this.listeners) {
            listener.onStateChanged(newState);
        }
    }
}
