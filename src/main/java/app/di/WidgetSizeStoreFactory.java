/*
 * Each invoke returns a new WidgetSizeStore, whose width starts at zero; the Koin parameters
 * argument is not read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the WidgetSizeStore DebugCommandHandler's resize command writes. */
public final class WidgetSizeStoreFactory extends Lambda implements Function2 {
    public static final WidgetSizeStoreFactory INSTANCE = new WidgetSizeStoreFactory();

    public WidgetSizeStoreFactory() {
        // Arity 2 matches Function2's receiver-and-parameters call shape.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new WidgetSizeStore();
    }
}
