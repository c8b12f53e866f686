/*
 * Koin definition body that reads a Context and a LaunchTracker.LaunchState from the scope it runs
 * in and returns a new LauncherItemHelper built from them on every call; the definition parameters
 * are cast but never read.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContextAwareFactory2 extends Lambda implements Function2 {
    public static final ContextAwareFactory2 INSTANCE = new ContextAwareFactory2();

    public ContextAwareFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // Both lookups pass no qualifier and no parameters, so each one takes the unqualified
        // binding of its type.
        LaunchTracker.LaunchState launchState = (LaunchTracker.LaunchState) scope.get(Reflection.getOrCreateKotlinClass(LaunchTracker.LaunchState.class), null, null);
        return new LauncherItemHelper(context, launchState);
    }
}
