package app.di;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Mirrors a sync state and forwards changes to its registered section listeners; listeners are
 * kept in a plain list, so registration and notification are expected on one thread.
 */
public final class ObservableStateHolder implements BillingRepository.PurchaseListener, IconFetcher, IconFetcher.SectionListener {
    public final SyncController source;
    public final ArrayList<IconFetcher.SectionListener> listeners;
    public final AtomicReference<SyncState> state;


    public ObservableStateHolder(BillingRepository billingRepository, SyncController source) {
        this.source = source;
        this.listeners = new ArrayList<>();

        this.state = new AtomicReference<>(new SyncState(false, false, false, false));

        // The constructor calls removeListener, not addListener, with itself, so this holder never
        // subscribes to purchase results here.
        billingRepository.removeListener(this);
        updateState(billingRepository.getBillingClient());
    }

    public final void updateState(SubscriptionState updatePurchases) {
        // The first and last flags are always false, and pending or failed collapse into one flag,
        // so isEnabled always reads false from states built here.
        final SyncState newState = new SyncState(false, updatePurchases.syncing,
                updatePurchases.pending || updatePurchases.failed, false);
        // getAndSet swaps atomically, so only a real change from the previous value notifies
        // listeners; setting an equal state twice stays silent.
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
        updateState(updatePurchases);
    }

    @Override
    public void onStateChanged(SyncState newState) {
        for (IconFetcher.SectionListener listener : this.listeners) {
            listener.onStateChanged(newState);
        }
    }
}
