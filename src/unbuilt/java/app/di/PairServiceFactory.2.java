package app.di;

/**
 * Builds an ObservableStateHolder from a BillingRepository and a SyncController, both taken from
 * the scope with no qualifier.
 */
public final class PairServiceFactory extends Lambda implements Function2 {
    public static final PairServiceFactory INSTANCE = new PairServiceFactory();

    public PairServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parameters = (ParametersHolder) parametersArg;
        // Arguments are resolved left to right, so BillingRepository is obtained before
        // SyncController.
        return new ObservableStateHolder((BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null),
                (SyncController) scope.get(Reflection.getOrCreateKotlinClass(SyncController.class), null, null));
    }
}
