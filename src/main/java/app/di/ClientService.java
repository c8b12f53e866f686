package app.di;

/**
 * Koin single (ClientProvider): holds the purchase sheet payload (PurchaseSheetView.Payload) it is built from. No caller reads it.
 */
public final class ClientService {
    public final PurchaseSheetView.Payload payload;

    public ClientService(PurchaseSheetView.Payload payload) {
        this.payload = payload;
    }
}
