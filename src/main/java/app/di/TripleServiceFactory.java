/*
 * Koin factory that creates a CandidateResolver wired to the scope's notification-dots controller,
 * feed repository and command bus, resolving all three by type with no qualifier each time it is
 * invoked.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class TripleServiceFactory extends Lambda implements Function2 {
    public static final TripleServiceFactory INSTANCE = new TripleServiceFactory();

    public TripleServiceFactory() {
        // Arity 2 covers the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parameters = (ParametersHolder) parametersArg;
        // The three lookups run in argument order, and a type the scope cannot provide makes Koin
        // throw before the resolver is built.
        return new CandidateResolver((NotificationDotsController) scope.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null),
                (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
                (CommandBus) scope.get(Reflection.getOrCreateKotlinClass(CommandBus.class), null, null));
    }
}
