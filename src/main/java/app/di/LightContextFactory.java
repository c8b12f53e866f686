package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

/**
 * Scope factory that builds the {@link UserProfileTracker} (AppConfig) from the context and the system event receiver.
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
        // Context comes first and SystemEventReceiver second, both resolved from the scope with no
        // qualifier; the holder is unused.
        return new UserProfileTracker((Context) $this$scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SystemEventReceiver) $this$scoped.get(Reflection.getOrCreateKotlinClass(SystemEventReceiver.class), null, null));
    }
}
