/*
 * A Koin definition lambda that builds a new PinManagementHandler each time it is invoked,
 * resolving nothing because the handler has no dependencies.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the PinManagementHandler LauncherComponent resolves at start. */
public final class PinManagementHandlerFactory extends Lambda implements Function2 {
    public static final PinManagementHandlerFactory INSTANCE = new PinManagementHandlerFactory();

    public PinManagementHandlerFactory() {
        // Arity 2: Koin calls it with the scope as receiver and the parameter holder.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new PinManagementHandler();
    }
}
