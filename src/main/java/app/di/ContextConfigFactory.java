/*
 * Koin definition lambda for ContextConfig: each invoke returns a new, memberless ContextConfig
 * and reads nothing from the scope or the parameters.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the ContextConfig LauncherComponent resolves at start. */
public final class ContextConfigFactory extends Lambda implements Function2 {
    public static final ContextConfigFactory INSTANCE = new ContextConfigFactory();

    public ContextConfigFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new ContextConfig();
    }
}
