package app.di;

/**
 * The client for the launcher's server (ServerClient implements it); classes that talk to the
 * server receive it from Koin.
 */
public interface Delayable {
}
