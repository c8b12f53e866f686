package app.di;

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
        Scope2 $this$scoped = (Scope2) $this$$v$this;
        // The holder is cast only to satisfy the Function2 signature.
        ParametersHolder2 it = (ParametersHolder2) p1;
        // Context comes first and CacheProvider second, both resolved from the scope with no
        // qualifier; the holder is unused.
        return new SingleContextService((Context) $this$scoped.get(QualifierHelper.createKotlinClass(Context.class), null, null), (CacheProvider) $this$scoped.get(QualifierHelper.createKotlinClass(CacheProvider.class), null, null));
    }
}
