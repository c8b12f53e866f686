package app.di;

import android.content.Context;

/**
 * Scope factory that builds a {@link PermissionAwareService} from the context and the config source.
 */
public final class ContextAwareFactory extends Lambda implements Function2 {
    public static final ContextAwareFactory INSTANCE = new ContextAwareFactory();

    public ContextAwareFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope2 $this$scoped = (Scope2) $this$$v$this;
        // The holder is unused; callers' parameters have no effect on the result.
        ParametersHolder2 it = (ParametersHolder2) p1;
        // Both arguments are resolved by class with no qualifier, so whichever Context and
        // ConfigSource this scope binds are the ones used.
        return new PermissionAwareService((Context) $this$scoped.get(QualifierHelper.createKotlinClass(Context.class), null, null), (ConfigSource) $this$scoped.get(QualifierHelper.createKotlinClass(ConfigSource.class), null, null));
    }
}
