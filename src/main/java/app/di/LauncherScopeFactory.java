/*
 * Koin definition function that builds a new LauncherScope, which takes no arguments, each time it
 * is invoked.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the LauncherScope SyncProvider resolves. */
public final class LauncherScopeFactory extends Lambda implements Function2 {
    public static final LauncherScopeFactory INSTANCE = new LauncherScopeFactory();

    public LauncherScopeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Neither the scope nor the parameters are read, because the instance has no dependencies.
        return new LauncherScope();
    }
}
