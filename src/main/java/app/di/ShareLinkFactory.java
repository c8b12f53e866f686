package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Factory binding: each request gets a new ComponentPair from the LauncherComponent and Clock
 * bindings.
 */
public final class ShareLinkFactory extends Lambda<ComponentPair> implements Function2<Scope, ParametersHolder, ComponentPair> {
    public static final ShareLinkFactory INSTANCE = new ShareLinkFactory();

    public ShareLinkFactory() {
        super(2);
    }

    @Override
    public final ComponentPair invoke(Scope $this$factory, ParametersHolder it) {
        // Argument order follows the ComponentPair constructor: component first, then clock.
        return new ComponentPair((LauncherComponent) $this$factory.get(Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, null), (FeedRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null));
    }
}
