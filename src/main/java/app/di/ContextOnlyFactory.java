/*
 * Koin definition body that looks up the scope's Context by its Kotlin class, with null qualifier
 * and parameters, and returns a fresh ContextOnlyService on each call.
 */
package app.di;

import android.content.Context;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a ContextOnlyService from the scope's Context.
public final class ContextOnlyFactory extends Lambda implements Function2 {
    /**
     * Stateless singleton reused by every resolution.
     */
    public static final ContextOnlyFactory INSTANCE = new ContextOnlyFactory();

    public ContextOnlyFactory() {
        // Declares two arguments, as Function2 requires.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // A missing Context definition makes Koin throw before the constructor runs.
        return new ContextOnlyService((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
