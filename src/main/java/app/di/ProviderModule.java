package app.di;

/**
 * Outer name of the purchase sheet's Koin payload (ProviderPairFactory builds
 * ProviderModule.Payload; ProviderFactory hands it to PurchaseSheetProvider).
 */
public final class ProviderModule {

    private ProviderModule() {
    }

    /**
     * What the purchase sheet is built from: the billing repository and the subscription plan
     * switches (isShowMonthlySub/isOnlyShowSubPlan), the same pair as the first-commit
     * PurchaseSheetView.Payload (src/unbuilt) takes.
     */
    public static final class Payload {
        public final BillingRepository purchaseRepository;
        public final SubscriptionPrefs purchaseRemoteConfig;

        public Payload(BillingRepository purchaseRepository, SubscriptionPrefs purchaseRemoteConfig) {
            this.purchaseRepository = purchaseRepository;
            this.purchaseRemoteConfig = purchaseRemoteConfig;
        }
    }
}
