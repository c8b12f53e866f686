/*
 * Koin factory that builds WallpaperSettings from seven scope-resolved collaborators: a coroutine
 * scope, Context, shared preferences, activity hooks, a color palette, a system event receiver and
 * an icon pack provider. A new instance is constructed on each invoke, with the arguments passed
 * positionally.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

public final class WidgetSettingsFactory extends Lambda implements Function2 {
    public static final WidgetSettingsFactory INSTANCE = new WidgetSettingsFactory();

    public WidgetSettingsFactory() {
        // Arity 2 covers the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parameters = (ParametersHolder) parametersArg;
        // The CoroutineScope comes from the Koin scope rather than being created here, so the
        // lifetime of work the settings launch is decided by whichever definition supplies it.
        // Each lookup runs in argument order and throws if its type is not defined.
        return new WallpaperSettings((CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null),
                (ColorPalette) scope.get(Reflection.getOrCreateKotlinClass(ColorPalette.class), null, null),
                (SystemEventReceiver) scope.get(Reflection.getOrCreateKotlinClass(SystemEventReceiver.class), null, null),
                (IconPackProvider) scope.get(Reflection.getOrCreateKotlinClass(IconPackProvider.class), null, null));
    }
}
