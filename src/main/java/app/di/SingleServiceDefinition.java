/*
 * Builds an EntityListener around one HttpApi, resolved by type from the Koin scope passed to
 * invoke as the receiver.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/** Resolves its dependency from the scope and creates {@link EntityListener}. */
public final class SingleServiceDefinition extends Lambda implements Function2 {
    public static final SingleServiceDefinition INSTANCE = new SingleServiceDefinition();

    public SingleServiceDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$singleOf = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // The lookup uses no qualifier and no parameters. If the scope has no HttpApi binding,
        // Koin's get throws and nothing is built.
        return new EntityListener(
                (HttpApi) $this$singleOf.get(Reflection.getOrCreateKotlinClass(HttpApi.class), null, null)
        );
    }
}
