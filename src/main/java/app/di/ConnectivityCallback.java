package app.di;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Waits for ServerClient.awaitConnection: once a network with internet access is available, the
 * callback unregisters itself and resumes the waiting coroutine on the looper's thread.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final ServerClient serverClient;
    public final Handler handler;
    public final CancellableContinuation<? super Unit> continuation;

    public ConnectivityCallback(ServerClient serverClient, Looper looper, CancellableContinuation<? super Unit> continuation) {
        this.serverClient = serverClient;
        this.handler = new Handler(looper);
        this.continuation = continuation;
    }

    @Override
    public void onAvailable(Network network) {
        handler.post(() -> {
            // a cancelled wait has already unregistered the callback (CancelAction)
            if (continuation.isActive()) {
                serverClient.connectivityManager().unregisterNetworkCallback(this);
                continuation.resumeWith(Unit.INSTANCE);
            }
        });
    }
}
