/*
 * A Koin definition lambda that builds a new QuickReviewModel on every call, without reading the
 * scope or parameters it is given.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the QuickReviewModel LauncherComponent resolves at start. */
public final class QuickReviewModelFactory extends Lambda implements Function2 {
    public static final QuickReviewModelFactory INSTANCE = new QuickReviewModelFactory();

    public QuickReviewModelFactory() {
        // The arity 2 matches Function2: the scope receiver and the definition parameters.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new QuickReviewModel();
    }
}
