/*
 * Koin factory that assembles a WidgetManagerService from the scope's WidgetManager, Context and
 * WidgetHost. It also passes a Kotlin Lazy whose initializer holds on to the same scope, so that
 * one value is looked up only when the service first reads it.
 */
package app.di;

import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

import dralalio.launcher.widget.WidgetManager;

public final class WidgetManagerFactory2 extends Lambda implements Function2 {
    public static final WidgetManagerFactory2 INSTANCE = new WidgetManagerFactory2();

    public WidgetManagerFactory2() {
        // Arity 2 covers the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parameters = (ParametersHolder) parametersArg;
        // The lazy initializer captures the scope, so the scope has to stay open until the service
        // first touches that value. Kotlin's lazy with no mode argument synchronizes that first
        // computation and caches the result.
        return new WidgetManagerService((WidgetManager) scope.get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                // resolved lazily from the scope on first use
                LazyKt.lazy(new ScopeLazyInitializer(scope)),
                (WidgetHost) scope.get(Reflection.getOrCreateKotlinClass(WidgetHost.class), null, null));
    }
}
