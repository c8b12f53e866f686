/*
 * Koin definition that wraps the scope's Context in a new FeatureFlags2 on each invoke; the class
 * has no fields, so the single shared INSTANCE can serve every resolution, and its parameters
 * argument goes unused.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

public final class ContextServiceFactory extends Lambda implements Function2 {
    public static final ContextServiceFactory INSTANCE = new ContextServiceFactory();

    public ContextServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        return new FeatureFlags2((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
