package app.di;

/**
 * Factory binding: each request gets a new ShareLink from the LauncherComponent and Clock
 * bindings.
 */
public final class ShareLinkFactory extends LambdaBase implements TwoArgFunction<InjectionScope, InjectionParameters, ShareLink> {
    public static final ShareLinkFactory INSTANCE = new ShareLinkFactory();

    public ShareLinkFactory() {
        super(2);
    }

    @Override
    public final ShareLink invoke(InjectionScope $this$factory, InjectionParameters it) {
        // Argument order follows the ShareLink constructor: component first, then clock.
        return new ShareLink((LauncherComponent) $this$factory.get(ClassReferences.getOrCreateKotlinClass(LauncherComponent.class), null, null), (Clock) $this$factory.get(ClassReferences.getOrCreateKotlinClass(Clock.class), null, null));
    }
}
