/*
 * Koin definition function that returns a new ListScreenNotifier, which takes no constructor
 * arguments, on each invocation.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the ListScreenNotifier LauncherComponent resolves at start. */
public final class ListScreenNotifierFactory extends Lambda implements Function2 {
    public static final ListScreenNotifierFactory INSTANCE = new ListScreenNotifierFactory();

    public ListScreenNotifierFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The cast scope is never used, and the parameters are ignored, because nothing needs
        // resolving.
        Scope scope = (Scope) receiver;
        return new ListScreenNotifier();
    }
}
