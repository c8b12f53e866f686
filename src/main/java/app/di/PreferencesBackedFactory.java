/*
 * Holds a shared, stateless definition function; each invoke casts its receiver to a Koin Scope,
 * runs the four lookups in constructor order and returns a new SystemStateTracker, leaving the
 * parameters argument unused.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds a SystemStateTracker from Context, SharedPreferences, CoroutineScope and
 * SystemEventReceiver, all resolved from the receiver scope.
 */
public final class PreferencesBackedFactory extends Lambda implements Function2 {
    public static final PreferencesBackedFactory INSTANCE = new PreferencesBackedFactory();

    public PreferencesBackedFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The casts only narrow Object to the constructor parameter types; a binding of some other
        // type would fail here with ClassCastException.
        return new SystemStateTracker((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (SystemEventReceiver) scope.get(Reflection.getOrCreateKotlinClass(SystemEventReceiver.class), null, null));
    }
}
