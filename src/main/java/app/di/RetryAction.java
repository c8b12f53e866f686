/*
 * A dialog button callback: each call asks the ServerClient to open the network settings and
 * returns Unit without suspending.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Button of the offline error dialog: opens the network settings.
 */
public final class RetryAction implements Function3<SimpleDialog, View, Continuation<? super Unit>, Object> {
    public final ServerClient serverClient;

    public RetryAction(ServerClient serverClient) {
        this.serverClient = serverClient;
    }

    @Override
    public final Object invoke(SimpleDialog dialog, View view, Continuation<? super Unit> continuation) {
        // The dialog, view and continuation are not read.
        serverClient.openNetworkSettings();
        return Unit.INSTANCE;
    }
}
