/*
 * Stateless one-argument Kotlin function that maps a LauncherItem to its description, shared
 * through the single INSTANCE.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FieldAccessorFunction extends Lambda implements Function1 {
    public static final FieldAccessorFunction INSTANCE = new FieldAccessorFunction();

    public FieldAccessorFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        // An argument that is not a LauncherItem fails with ClassCastException.
        return ((LauncherItem) item).getDescription();
    }
}
