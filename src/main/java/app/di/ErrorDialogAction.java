package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import dralalio.launcher.R;

/**
 * Fills in the error dialog, with different text and buttons depending on whether the device is
 * online.
 */
public final class ErrorDialogAction extends Lambda<Unit> implements Function1<DialogSpec, Unit> {
    public final CharSequence message;
    public final ServerClient serverClient;

    public ErrorDialogAction(CharSequence message, ServerClient serverClient) {
        super(1);
        this.message = message;
        this.serverClient = serverClient;
    }

    @Override
    public final Unit invoke(final DialogSpec it) {
        // When no message is given, a generic unknown-error text is shown instead.
        if (this.message != null) {
            it.setTitle(this.message);
        } else {
            it.setTitleRes(R.string.error_unknown);
        }

        it.setIconFromRes(R.drawable.ic_no_internet_connection, true);
        // When offline, the dialog offers a network settings button and drops the positive button; when
        // online, the fault is the server's and only an okay button is shown.
        if (!this.serverClient.isConnected()) {
            it.setMessageRes(R.string.error_no_network, false);
            it.addButton(R.string.error_no_network_button, 0, false, false, new RetryAction(this.serverClient));
            it.setPositiveButton(null);
        } else {
            it.setMessageRes(R.string.error_no_server_connection, false);
            it.addButton(R.string.button_okay, 0, false, false, null);
        }

        return Unit.INSTANCE;
    }
}
