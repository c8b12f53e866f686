package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

/**
 * Scope factory that builds a {@link SingleContextService} from the context and the cache provider.
 */
public final class LightContextFactory extends Lambda implements Function2 {
    public static final LightContextFactory INSTANCE = new LightContextFactory();

    public LightContextFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope $this$scoped = (Scope) $this$$v$this;
        // The holder is cast only to satisfy the Function2 signature.
        ParametersHolder it = (ParametersHolder) p1;
        // Context comes first and CacheProvider second, both resolved from the scope with no
        // qualifier; the holder is unused.
        return new SingleContextService((Context) $this$scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (CacheProvider) $this$scoped.get(Reflection.getOrCreateKotlinClass(CacheProvider.class), null, null));
    }
}
