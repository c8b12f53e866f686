package app.di;

/**
 * Koin single (ClientProvider): holds the purchase sheet payload (ProviderModule.Payload, F2's join of PurchaseSheetView.Payload) it is built from. No caller reads it.
 */
public final class ClientService {
    public final ProviderModule.Payload payload;

    public ClientService(ProviderModule.Payload payload) {
        this.payload = payload;
    }
}
