package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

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
        Scope $this$scoped = (Scope) $this$$v$this;
        // The holder is unused; callers' parameters have no effect on the result.
        ParametersHolder it = (ParametersHolder) p1;
        // Both arguments are resolved by class with no qualifier, so whichever Context and
        // ConfigSource (bound as PermissionManager2) this scope binds are the ones used.
        return new PermissionAwareService((Context) $this$scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (PermissionManager2) $this$scoped.get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null));
    }
}
