/*
 * A Koin definition function that produces a MemoryTrimManager. invoke casts its two arguments to
 * a Scope and a ParametersHolder, looks up the default Context binding and hands it to the
 * constructor.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

public final class ContextServiceFactory2 extends Lambda implements Function2 {
    public static final ContextServiceFactory2 INSTANCE = new ContextServiceFactory2();

    public ContextServiceFactory2() {
        super(2);
    }

    // Builds a MemoryTrimManager from the Context resolved in the scope.
    @Override
    public Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        ParametersHolder definitionParams = (ParametersHolder) params;
        // Each call builds a new MemoryTrimManager. Whether its Context is shared with other
        // objects depends only on how the scope binds Context.
        return new MemoryTrimManager(
                (Context) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null, null
                )
        );
    }
}
