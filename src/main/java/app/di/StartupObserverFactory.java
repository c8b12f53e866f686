/*
 * A Koin definition returning a new StartupObserver on each call; that class has no fields, so the
 * scope and parameters take no part.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the StartupObserver LauncherComponent resolves at start. */
public final class StartupObserverFactory extends Lambda implements Function2 {
    public static final StartupObserverFactory INSTANCE = new StartupObserverFactory();

    public StartupObserverFactory() {
        // Arity 2: the scope and the parameters holder.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new StartupObserver();
    }
}
