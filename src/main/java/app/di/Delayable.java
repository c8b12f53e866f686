package app.di;

/**
 * The client for the launcher's server (ServerClient implements it); classes that talk to the
 * server receive it from Koin.
 */
public interface Delayable {

    /** Shows {@code message} as a server error in a dialog of {@code dialogs}. */
    void showError(DialogHelper dialogs, CharSequence message);
}
