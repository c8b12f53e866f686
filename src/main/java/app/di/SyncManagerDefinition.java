/*
 * Koin definition lambda that returns a new, memberless SyncManager on each invoke. Neither the
 * scope nor the parameters go into it.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the SyncManager LauncherComponent resolves at start. */
public final class SyncManagerDefinition extends Lambda implements Function2 {
    public static final SyncManagerDefinition INSTANCE = new SyncManagerDefinition();

    public SyncManagerDefinition() {
        // Arity 2 matches the (scope, parameters) call Koin makes.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new SyncManager();
    }
}
