/*
 * Koin factory lambda: called with a scope and parameters, it ignores the parameters and builds an
 * IconLoader2 from the scope's LauncherItem.Dependencies, looked up by type with no qualifier.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds the IconLoader2 bound by DescriptorRegistrar around the scope's item dependencies.
 */
public final class IconLoader2Factory extends Lambda implements Function2 {
    /**
     * One shared instance serves every call, since the lambda keeps no state.
     */
    public static final IconLoader2Factory INSTANCE = new IconLoader2Factory();

    public IconLoader2Factory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new IconLoader2((LauncherItem.Dependencies) scope.get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null));
    }
}
