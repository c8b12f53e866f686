package app.di;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Koin definition for PurchaseRepository2, combining an AppScope, the Context, analytics logging
 * and settings.
 */
public final class ContextDependentFactory extends Lambda implements Function2 {
    public static final ContextDependentFactory INSTANCE = new ContextDependentFactory();

    public ContextDependentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope ScopeContext = (Scope) receiver;
        ParametersHolder rawParams = (ParametersHolder) parameters;
        // The four lookups run left to right and must follow the PurchaseRepository2 constructor
        // order; the parameters holder is ignored. Its preferences are the app's SharedPreferences
        // (AppSettings holds the BillingRepository, which is built on this connection).
        return new ConnectionHolder((CoroutineScope) ScopeContext.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (Context) ScopeContext.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AnalyticsLogger) ScopeContext.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (SharedPreferences) ScopeContext.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
