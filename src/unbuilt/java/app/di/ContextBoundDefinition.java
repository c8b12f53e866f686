package app.di;

import android.content.Context;

/**
 * Factory for IconPackLoader, combining the Context with the icon pack provider and activity hooks
 * bound in the scope.
 */
public final class ContextBoundDefinition extends FunctionBase implements TwoArgFunction {
    public static final ContextBoundDefinition INSTANCE = new ContextBoundDefinition();

    public ContextBoundDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        DependencyScope receiver$0 = (DependencyScope) receiver;
        InjectionParameters it = (InjectionParameters) parameters;
        // Arguments follow IconPackLoader's constructor order; all three types need a binding or
        // resolution fails.
        return new IconPackLoader((Context) receiver$0.get(TypeKeys.keyFor(Context.class), null, null), (IconPackProvider) receiver$0.get(TypeKeys.keyFor(IconPackProvider.class), null, null), (ActivityHooks) receiver$0.get(TypeKeys.keyFor(ActivityHooks.class), null, null));
    }
}
