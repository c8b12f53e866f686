package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;

/**
 * Creates LauncherDependencies from an Android Context plus overlay, calendar, at-a-glance and
 * tracking collaborators, all resolved from the scope.
 */
public final class LauncherDependenciesFactory extends Lambda implements Function2 {
    public static final LauncherDependenciesFactory INSTANCE = new LauncherDependenciesFactory();

    public LauncherDependenciesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$factory = (Scope) receiver;
        // The Context comes from the scope binding for Context, so whichever Context is registered
        // there is what LauncherDependencies receives.
        return new LauncherDependencies((Context) $this$factory.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (LayoutSettings) $this$factory.get(Reflection.getOrCreateKotlinClass(LayoutSettings.class), null, null), (CalendarObserver) $this$factory.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null), (AtAGlanceController) $this$factory.get(Reflection.getOrCreateKotlinClass(AtAGlanceController.class), null, null), (Tracker) $this$factory.get(Reflection.getOrCreateKotlinClass(Tracker.class), null, null));
    }
}
