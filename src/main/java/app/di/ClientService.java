package app.di;

/**
 * Koin single (ClientProvider): holds the screen payload it is built from. No caller reads it.
 */
public final class ClientService {
    public final Screen.Payload payload;

    public ClientService(Screen.Payload payload) {
        this.payload = payload;
    }
}
