/*
 * Wraps a stateless definition function that treats its receiver as a Koin Scope and returns a new
 * AnalyticsPrefs made from the scope's Context, SharedPreferences and Clock2, looked up in that
 * order.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesStoreFactory2 extends Lambda implements Function2 {
    public static final PreferencesStoreFactory2 INSTANCE = new PreferencesStoreFactory2();

    public PreferencesStoreFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Since the parameters argument is ignored, nothing passed at the call site reaches
        // AnalyticsPrefs.
        return new AnalyticsPrefs((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Clock2) scope.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null));
    }
}
