/*
 * A zero-argument function that captures a context and preferences and, when invoked, returns
 * whatever DataDecoderFactory.createSession builds from them.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreSupplier extends Lambda implements Function0 {
    public final Context context;
    public final SharedPreferences preferences;

    public StoreSupplier(Context context, SharedPreferences preferences) {
        super(0);
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public Object invoke() {
        // Nothing is cached here; each invoke delegates again.
        return DataDecoderFactory.createSession(this.context, this.preferences);
    }
}
