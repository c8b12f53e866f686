package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Factory binding: each request gets a new ShareLink from the LauncherComponent and Clock
 * bindings.
 */
public final class ShareLinkFactory extends Lambda<ShareLink> implements Function2<Scope, ParametersHolder, ShareLink> {
    public static final ShareLinkFactory INSTANCE = new ShareLinkFactory();

    public ShareLinkFactory() {
        super(2);
    }

    @Override
    public final ShareLink invoke(Scope $this$factory, ParametersHolder it) {
        // Argument order follows the ShareLink constructor: component first, then clock.
        return new ShareLink((LauncherComponent) $this$factory.get(Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, null), (FeedRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null));
    }
}
