package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a PairService from dependencies resolved in the scope.
public final class PairServiceFactory extends Lambda implements Function2 {
    /**
     * One shared, stateless instance is reused for each call.
     */
    public static final PairServiceFactory INSTANCE = new PairServiceFactory();

    public PairServiceFactory() {
        // The arity 2 matches the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // SharedService comes first and AnalyticsLogger second, matching the constructor. Both
        // come from the scope with both extra arguments null.
        // The first dependency is the purchase repository (BillingRepository), whose stored
        // purchases the Pro state follows.
        return new PairService((BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null));
    }
}
