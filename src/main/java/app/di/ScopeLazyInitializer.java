package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * WidgetManagerFactory2's lazy reach into the Koin scope: the home screen (DockLayout), resolved on
 * first use, since DockLayout itself depends on the widget choice (through Dispatcher).
 */
public final class ScopeLazyInitializer extends Lambda<DockLayout> implements Function0<DockLayout> {
    public final Scope scope;

    public ScopeLazyInitializer(Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public DockLayout invoke() {
        return (DockLayout) this.scope.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null);
    }
}
