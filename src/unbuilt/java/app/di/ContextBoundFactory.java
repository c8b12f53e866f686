package app.di;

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
        Scope2 $this$scoped = (Scope2) $this$$v$this;
        ParametersHolder2 it = (ParametersHolder2) p1;
        // Context comes first and FeatureFlags second, matching the ContextBoundService
        // constructor; the parameters holder is never read.
        return new ContextBoundService((Context) $this$scoped.get(QualifierHelper.createKotlinClass(Context.class), null, null), (ComponentScope.FeatureFlags) $this$scoped.get(QualifierHelper.createKotlinClass(ComponentScope.FeatureFlags.class), null, null));
    }
}
