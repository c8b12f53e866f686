/*
 * Builds a PairCoordinator from a SubscriptionPrefs and a Delayable, both resolved by type from
 * the Koin scope received as the first argument of invoke.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
/** Resolves its dependencies from the scope and creates {@link PairCoordinator}. */
public final class PairCoordinatorDefinition extends Lambda implements Function2 {
    public static final PairCoordinatorDefinition INSTANCE = new PairCoordinatorDefinition();

    public PairCoordinatorDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$factoryOf = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Both lookups use a null qualifier and null parameters, so each takes the unqualified
        // binding of its type. Their order matches the constructor's two parameters.
        return new PairCoordinator(
                (SubscriptionPrefs) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(SubscriptionPrefs.class), null, null),
                (Delayable) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null)
        );
    }
}
