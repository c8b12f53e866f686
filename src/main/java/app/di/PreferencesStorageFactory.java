/*
 * Constructs a PreferencesStorage from seven collaborators resolved out of the scope passed to
 * invoke, among them SharedPreferences and the nested LauncherComponent.DependencyContext. The
 * shared INSTANCE holds no state and ignores its parameters holder.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.SharedPreferences;

public final class PreferencesStorageFactory extends Lambda<PreferencesStorage> implements Function2<Scope, ParametersHolder, PreferencesStorage> {
    public static final PreferencesStorageFactory INSTANCE = new PreferencesStorageFactory();

    public PreferencesStorageFactory() {
        // Arity 2 matches invoke's two arguments, the scope and the parameters.
        super(2);
    }

    @Override
    public final PreferencesStorage invoke(Scope $this$factory, ParametersHolder it) {
        // Each get passes a null qualifier and null parameters, so only the default binding of
        // each type is used. The arguments resolve left to right, and a missing binding throws
        // before construction.
        return new PreferencesStorage((SharedPreferences) $this$factory.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (ActivityHooks) $this$factory.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (LauncherComponent.DependencyContext) $this$factory.get(Reflection.getOrCreateKotlinClass(LauncherComponent.DependencyContext.class), null, null), (TimeProvider) $this$factory.get(Reflection.getOrCreateKotlinClass(TimeProvider.class), null, null), (ResultHandler) $this$factory.get(Reflection.getOrCreateKotlinClass(ResultHandler.class), null, null), (DockLayout) $this$factory.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null), (PopupWidgetPresenter) $this$factory.get(Reflection.getOrCreateKotlinClass(PopupWidgetPresenter.class), null, null));
    }
}
