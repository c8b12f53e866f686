/*
 * Keeps one stateless definition function that, given a Koin Scope as receiver, returns a new
 * SyncCoordinator wired from that scope; because the parameters argument is unused, callers cannot
 * pass per-call values.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds a SyncCoordinator from six scope dependencies; ActivityHooks is resolved first, ahead
 * of Context.
 */
public final class PreferencesGraphFactory extends Lambda implements Function2 {
    public static final PreferencesGraphFactory INSTANCE = new PreferencesGraphFactory();

    public PreferencesGraphFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Every lookup passes a null qualifier and null parameters, so each of the six types needs
        // an unqualified binding in this scope.
        return new SyncCoordinator((ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (Clock2) scope.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
    }
}
