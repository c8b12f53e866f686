/*
 * A Koin factory lambda: each call resolves the DockLayout from the given scope and returns a new
 * DockCallback around it; the parameters argument is never read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the DockCallback LauncherComponent attaches to the home screen, around the bound DockLayout. */
public final class DockCallbackFactory extends Lambda implements Function2 {
    public static final DockCallbackFactory INSTANCE = new DockCallbackFactory();

    public DockCallbackFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // A null qualifier and null parameters make Koin look the DockLayout up by its type alone.
        return new DockCallback(
                (DockLayout) scope.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null));
    }
}
