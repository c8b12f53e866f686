/*
 * A two-argument Kotlin function object that ignores both arguments and returns the Context it
 * captured when constructed.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

public final class ContextLambda extends Lambda implements Function2 {

    public final Context $context;

    public ContextLambda(final Context $context) {
        // Arity 2 matches the Function2 contract.
        super(2);
        this.$context = $context;
    }

    @Override
    public Object invoke(Object $this$single, Object it) {
        return this.$context;
    }
}
