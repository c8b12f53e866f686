/*
 * A Koin factory body: invoke takes the Scope as its receiver and ignores the parameters. It
 * resolves five dependencies by class with no qualifier, builds the broadcaster, and adds it to
 * the lifecycle listeners of the same ActivityHooks it was given, so each call makes and registers
 * a new instance.
 */
package app.di;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds the KustomVariableBroadcaster AtAGlanceTile resolves (the Kustom apps' package listeners),
 * told when home comes up.
 */
public final class KustomVariableBroadcasterFactory extends Lambda implements Function2 {
    public static final KustomVariableBroadcasterFactory INSTANCE = new KustomVariableBroadcasterFactory();

    public KustomVariableBroadcasterFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Resolved once into a local because the same hooks instance is both passed to the
        // constructor and registered with below.
        ActivityHooks hooks = (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null);
        KustomVariableBroadcaster broadcaster = new KustomVariableBroadcaster(
                (SevenDependencyService) scope.get(Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                hooks,
                (DockLayout) scope.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null),
                (WallpaperController) scope.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null));
        // Each invocation adds a new listener, so resolving this factory twice registers two
        // broadcasters.
        hooks.getLifecycleCallbacks().listeners.add(broadcaster);
        return broadcaster;
    }
}
