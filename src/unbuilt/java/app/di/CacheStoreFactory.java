package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two-argument factory that builds an IconDataStore, which SettingsStoreFactory also pulls from
 * the scope.
 */
public final class CacheStoreFactory extends Lambda implements Function2 {
    public static final CacheStoreFactory INSTANCE = new CacheStoreFactory();

    public CacheStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // IconCache has to be resolvable here as well, because IconDataStore is built from it.
        return new IconDataStore(
                (Context) scope.get(QualifierHelper.createKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(QualifierHelper.createKotlinClass(SharedPreferences.class), null, null),
                (ClipboardStore) scope.get(QualifierHelper.createKotlinClass(ClipboardStore.class), null, null),
                (IconCache) scope.get(QualifierHelper.createKotlinClass(IconCache.class), null, null));
    }
}
