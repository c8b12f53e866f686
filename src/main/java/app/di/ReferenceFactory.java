/*
 * Koin definition that takes the object registered as LauncherComponent, treats it as a
 * CoroutineScope and returns what AppScopes.createChild builds from it.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class ReferenceFactory extends Lambda implements Function2 {
    public static final ReferenceFactory INSTANCE = new ReferenceFactory();
    public ReferenceFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope scope = (Scope) arg0;
        ParametersHolder params = (ParametersHolder) arg1;
        // The lookup is keyed by LauncherComponent, not CoroutineScope, so the parent comes from
        // that registration rather than from any CoroutineScope binding.
        return AppScopes.createChild(
            (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, null));
    }
}
