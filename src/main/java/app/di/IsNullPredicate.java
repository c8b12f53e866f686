/*
 * A shared single-argument function that returns Boolean true exactly when its argument is null.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsNullPredicate extends Lambda implements Function1 {
    public static final IsNullPredicate INSTANCE = new IsNullPredicate();

    public IsNullPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return obj == null;
    }
}
