/*
 * Builds a HomeViewModel around the WallpaperController resolved from the receiving Koin Scope.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class SessionFactory extends Lambda implements Function2 {
    public static final SessionFactory INSTANCE = new SessionFactory();

    public SessionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope factory = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // Held in a local called recentsStore, but it is just the scope's WallpaperController
        // instance, handed unchanged to the HomeViewModel constructor.
        WallpaperController recentsStore = (WallpaperController) factory.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null);
        return new HomeViewModel(recentsStore);
    }
}
