/*
 * A two-argument Koin definition lambda that ignores its parameters and returns a new
 * ScreenListener on every call.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the ScreenListener LauncherComponent resolves at start. */
public final class ScreenListenerFactory extends Lambda implements Function2 {
    public static final ScreenListenerFactory INSTANCE = new ScreenListenerFactory();

    public ScreenListenerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The cast only checks that the receiver is a Scope. Nothing is resolved from it.
        Scope scope = (Scope) receiver;
        return new ScreenListener();
    }
}
