package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class StorageServicesFactory2 extends Lambda implements Function2 {
    public static final StorageServicesFactory2 INSTANCE = new StorageServicesFactory2();
    public StorageServicesFactory2() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope scope = (Scope) arg0;
        // The parameters holder is cast but never read, so any caller-supplied parameters are
        // ignored here.
        ParametersHolder params = (ParametersHolder) arg1;
        // Seven dependencies, each resolved by type with null qualifier and parameters; argument
        // order must match the PurchaseRepository3 constructor.
        // The stored purchases (PurchaseSource) also stand in the StoreConnection place: the
        // repository verifies them when it starts.
        return new PurchaseRepository3(
            (PurchaseSource) scope.get(Reflection.getOrCreateKotlinClass(PurchaseSource.class), null, null),
            (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
            (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
            (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
            (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null),
            (PurchaseSource) scope.get(Reflection.getOrCreateKotlinClass(PurchaseSource.class), null, null),
            (ChannelReceiver) scope.get(Reflection.getOrCreateKotlinClass(ChannelReceiver.class), null, null)
        );
    }
}
