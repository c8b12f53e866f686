package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Deferred factory for the purchase session, so it is built on first getValue.
 */
public final class StoreSupplier extends Lambda implements ZeroArgFunction {
    public final Context context;
    public final SharedPreferences preferences;

    public StoreSupplier(Context context, SharedPreferences preferences) {
        super(0);
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public Object invoke() {
        // Each invoke creates a new session; caching is left to the lazy wrapper.
        return PurchaseSupport.INSTANCE.createSession(this.context, this.preferences);
    }
}
