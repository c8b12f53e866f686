package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/** Resolves its dependencies from the scope and creates {@link Config}. */
public final class ExtendedRepositoryDefinition extends Lambda implements Function2 {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final ExtendedRepositoryDefinition INSTANCE = new ExtendedRepositoryDefinition();

    public ExtendedRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The receiver must be a Scope, otherwise the cast throws ClassCastException.
        Scope $this$factoryOf = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Six dependencies are resolved in constructor argument order; reordering these lines must
        // match the Config constructor signature.
        return new Config(
                (ComponentScope.FeatureFlags) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, null),
                (ListenerHub) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(ListenerHub.class), null, null),
                (CalendarObserver) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null),
                (LauncherComponent) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, null),
                (UrlResolver) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(UrlResolver.class), null, null),
                (NetworkStatus) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null)
        );
    }
}
