package app.di;

/**
 * Koin product of ProviderFactory: holds the purchase sheet's payload; nothing reads it yet
 * (the purchase sheet itself, PurchaseSheetView, waits in src/unbuilt).
 */
public final class PurchaseSheetProvider {
    public final ProviderModule.Payload payload;

    public PurchaseSheetProvider(ProviderModule.Payload payload) {
        this.payload = payload;
    }
}
