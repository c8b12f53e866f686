package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancellation handler of ServerClient.awaitConnection: unregisters the network callback.
 */
public final class CancelAction extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ServerClient serverClient;
    public final ConnectivityCallback callback;

    public CancelAction(ServerClient serverClient, ConnectivityCallback callback) {
        super(1);
        this.serverClient = serverClient;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        serverClient.connectivityManager().unregisterNetworkCallback(callback);
        return Unit.INSTANCE;
    }
}
