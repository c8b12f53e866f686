/*
 * Builds a PairActivityFilter from a Screen.Payload and a StatsCache, both resolved by type from
 * the Koin scope that invoke receives.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/** Resolves its dependencies from the scope and creates {@link PairActivityFilter}. */
public final class PairRepositoryDefinition extends Lambda implements Function2 {
    public static final PairRepositoryDefinition INSTANCE = new PairRepositoryDefinition();

    public PairRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$factoryOf = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Screen.Payload is fetched before StatsCache because Java evaluates arguments left to
        // right. Neither lookup draws on the ParametersHolder.
        return new PairActivityFilter(
                (Screen.Payload) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null),
                (StatsCache) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(StatsCache.class), null, null)
        );
    }
}
