/*
 * Builds a ContextBoundService for a Koin scope definition: invoke takes the scope and the
 * parameter holder, resolves a Context and a ComponentScope.FeatureFlags from the scope by class,
 * and passes them to the constructor in that order.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

/**
 * Scope factory that builds a {@link ContextBoundService} from the context and the feature flags.
 */
public final class ContextBoundFactory extends Lambda implements Function2 {
    public static final ContextBoundFactory INSTANCE = new ContextBoundFactory();

    public ContextBoundFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope $this$scoped = (Scope) $this$$v$this;
        ParametersHolder it = (ParametersHolder) p1;
        // The holder is cast but never read, so parameters given at the call site cannot change
        // which Context or flags are used.
        return new ContextBoundService((Context) $this$scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ComponentScope.FeatureFlags) $this$scoped.get(Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, null));
    }
}
