package app.di;

import dralalio.launcher.R;

/**
 * Fills in the error dialog, with different text and buttons depending on whether the device is
 * online.
 */
public final class ErrorDialogAction extends Lambda implements Function1<UiController, UnitObject> {
    public final CharSequence message;
    public final ServerClient serverClient;

    public ErrorDialogAction(CharSequence message, ServerClient serverClient) {
        super(1);
        this.message = message;
        this.serverClient = serverClient;
    }

    @Override
    public final UnitObject invoke(final UiController it) {
        // When no message is given, a generic unknown-error text is shown instead.
        if (this.message != null) {
            it.setTitle(this.message);
        } else {
            it.setIconRes(R.string.error_unknown);
        }

        UiController.Companion.setMessageRes$default(it, R.drawable.ic_no_internet_connection, false, 2, null);
        // When offline, the dialog offers a retry button and drops the positive button; when
        // online, the fault is the server's and only an okay button is shown.
        if (!this.serverClient.isConnected()) {
            UiController.Companion.setProgress$default(it, R.string.error_no_network, false, 2, null);
            UiController.Companion.setButton$default(it, R.string.error_no_network_button, 0, false, false, new RetryAction(this.serverClient, null), 14, null);
            UiController.Companion.setPositiveButton$default(it, null, 1, null);
        } else {
            UiController.Companion.setProgress$default(it, R.string.error_no_server_connection, false, 2, null);
            UiController.Companion.setButton$default(it, R.string.button_okay, 0, false, false, null, 30, null);
        }

        return UnitObject.instance;
    }
}
