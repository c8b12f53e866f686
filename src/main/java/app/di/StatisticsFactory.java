/*
 * Koin definition lambda: given the resolving scope, it looks up the prompt dispatcher and the
 * prompt provider and wraps them in a new Statistics. The parameters argument is ignored.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the Statistics the start resolves (the New Year statistics prompt and its dispatcher). */
public final class StatisticsFactory extends Lambda implements Function2 {
    public static final StatisticsFactory INSTANCE = new StatisticsFactory();

    public StatisticsFactory() {
        // Arity 2 matches the (scope, parameters) pair Koin passes to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new Statistics(
                (Dispatcher2) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null),
                (PromptProvider) scope.get(Reflection.getOrCreateKotlinClass(PromptProvider.class), null, null));
    }
}
