/*
 * Relays ServiceClient state callbacks to the ClientCallbacks given at construction.
 * onStateChanged passes its code straight through, and onResult calls the delegate's onResult with
 * null.
 */
package app.di;

import android.os.Bundle;

public final class ForwardingCallback implements ServiceClient.StateCallbacks {
    public final ClientCallbacks delegate;

    public ForwardingCallback(ClientCallbacks clientCallbacks) {
        this.delegate = clientCallbacks;
    }

    @Override
    public final void onStateChanged(int i) {
        this.delegate.onStateChanged(i);
    }

    @Override
    public final void onResult(Bundle bundle) {
        this.delegate.onResult(null);
    }
}
