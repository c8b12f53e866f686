package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancellation handler of ServerClient.awaitConnection: unregisters the network callback. Under the same
 * name, the cancel button of the usage recap's article offer (TopAppsRecapItem): tells the recap's listener.
 */
public final class CancelAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ServerClient serverClient;
    public final ConnectivityCallback callback;
    public final RecapListener listener;

    public CancelAction(ServerClient serverClient, ConnectivityCallback callback) {
        super(1);
        this.serverClient = serverClient;
        this.callback = callback;
        this.listener = null;
    }

    public CancelAction(RecapListener listener) {
        super(1);
        this.serverClient = null;
        this.callback = null;
        this.listener = listener;
    }

    @Override
    public final Unit invoke(Object cause) {
        if (listener != null) {
            listener.perform();
            return Unit.INSTANCE;
        }
        serverClient.connectivityManager().unregisterNetworkCallback(callback);
        return Unit.INSTANCE;
    }
}
