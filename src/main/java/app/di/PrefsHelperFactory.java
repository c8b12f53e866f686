/*
 * A single shared two-argument function object that ignores its inputs and returns a new
 * PrefsHelper on each call.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the PrefsHelper FabDependencies takes. */
public final class PrefsHelperFactory extends Lambda implements Function2 {
    public static final PrefsHelperFactory INSTANCE = new PrefsHelperFactory();

    public PrefsHelperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The cast throws ClassCastException for a receiver that is not a Scope, even though the
        // scope is never used.
        Scope scope = (Scope) receiver;
        return new PrefsHelper();
    }
}
