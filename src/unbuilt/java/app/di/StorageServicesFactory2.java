package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class StorageServicesFactory2 extends LambdaBase implements TwoArgFunction {
    public static final StorageServicesFactory2 INSTANCE = new StorageServicesFactory2();
    public StorageServicesFactory2() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        // The parameters holder is cast but never read, so any caller-supplied parameters are
        // ignored here.
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Seven dependencies, each resolved by type with null qualifier and parameters; argument
        // order must match the PurchaseRepository3 constructor.
        return new PurchaseRepository3(
            (PurchaseSource) scope.get(KClassLookup.of(PurchaseSource.class), null, null),
            (AppScope) scope.get(KClassLookup.of(AppScope.class), null, null),
            (SharedPreferences) scope.get(KClassLookup.of(SharedPreferences.class), null, null),
            (Context) scope.get(KClassLookup.of(Context.class), null, null),
            (AnalyticsLogger) scope.get(KClassLookup.of(AnalyticsLogger.class), null, null),
            (StoreConnection) scope.get(KClassLookup.of(StoreConnection.class), null, null),
            (ChannelReceiver) scope.get(KClassLookup.of(ChannelReceiver.class), null, null)
        );
    }
}
