package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an ActionPair from the dialog helper and the analytics logger.
 */
public final class ActionPairFactory extends Lambda implements Function2 {
    public static final ActionPairFactory INSTANCE = new ActionPairFactory();

    public ActionPairFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new ActionPair((DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null));
    }
}
