package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.widget.WidgetManager;

/** Resolves its dependencies from the scope and creates {@link WidgetRepository}. */
public final class WidgetRepositoryDefinition extends Lambda implements Function2 {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final WidgetRepositoryDefinition INSTANCE = new WidgetRepositoryDefinition();

    public WidgetRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The receiver must be a Scope, otherwise the cast throws ClassCastException.
        Scope $this$factoryOf = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // WidgetManager comes from another package, so its binding must be registered in a scope
        // visible here; every lookup uses no qualifier.
        // The launcher's app widget host, under the widget manager's host id (as HomeActivity builds it).
        return new WidgetHost(
                (android.content.Context) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null),
                ((WidgetManager) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null)).getHostId()
        );
    }
}
