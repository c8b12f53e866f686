package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an ObservableStateHolder from a BillingRepository and a SyncController, both taken from
 * the scope with no qualifier.
 * The registrar binds it as IconFetcher (the first commit's PairServiceFactory.2.java: the name
 * PairServiceFactory is the ContentIndex factory's).
 */
public final class IconFetcherFactory extends Lambda implements Function2 {
    public static final IconFetcherFactory INSTANCE = new IconFetcherFactory();

    public IconFetcherFactory() {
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
