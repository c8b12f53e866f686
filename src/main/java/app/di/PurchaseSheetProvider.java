package app.di;

/**
 * Koin product of ProviderFactory: holds the purchase sheet's payload; nothing reads it yet.
 */
public final class PurchaseSheetProvider {
    public final PurchaseSheetView.Payload payload;

    public PurchaseSheetProvider(PurchaseSheetView.Payload payload) {
        this.payload = payload;
    }
}
