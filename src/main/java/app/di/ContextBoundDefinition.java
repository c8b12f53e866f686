package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

/**
 * Factory for DateTimeDisplay (the clock service), combining the Context with the icon pack provider and activity hooks
 * bound in the scope.
 */
public final class ContextBoundDefinition extends Lambda implements Function2 {
    public static final ContextBoundDefinition INSTANCE = new ContextBoundDefinition();

    public ContextBoundDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope receiver$0 = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Arguments follow DateTimeDisplay's constructor order; all three types need a binding or
        // resolution fails.
        return new DateTimeDisplay((Context) receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (IconPackProvider) receiver$0.get(Reflection.getOrCreateKotlinClass(IconPackProvider.class), null, null), (ActivityHooks) receiver$0.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null));
    }
}
