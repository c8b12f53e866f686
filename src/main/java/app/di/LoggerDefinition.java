/*
 * Koin definition function: with the resolving Scope as receiver, it fetches the bound
 * AppDrawerList.Dependencies and passes them to a new ScreenLogger.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the ScreenLogger LauncherScreen takes (DescriptorRegistrar's binding). */
public final class LoggerDefinition extends Lambda implements Function2 {
    public static final LoggerDefinition INSTANCE = new LoggerDefinition();

    public LoggerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The lookup uses no qualifier, and the parameters argument goes unused. Without an
        // AppDrawerList.Dependencies binding in reach of the scope, the lookup fails.
        return new ScreenLogger((AppDrawerList.Dependencies) scope.get(Reflection.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, null));
    }
}
