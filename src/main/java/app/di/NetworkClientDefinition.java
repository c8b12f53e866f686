/*
 * Builds a NetworkClient from four values looked up by type in the Koin scope passed as the
 * receiver. The ParametersHolder argument supplies none of them.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/** Resolves its dependencies from the scope and creates {@link NetworkClient}. */
public final class NetworkClientDefinition extends Lambda implements Function2 {
    public static final NetworkClientDefinition INSTANCE = new NetworkClientDefinition();

    public NetworkClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$factoryOf = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // The lookups run left to right in argument order, starting with Screen.Payload. If any of
        // them has no binding, Koin's get throws before the constructor runs.
        return new NetworkClient(
                (Screen.Payload) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null),
                (UserResolver) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null),
                (ContentIndex) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null),
                (Migrations) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(Migrations.class), null, null)
        );
    }
}
