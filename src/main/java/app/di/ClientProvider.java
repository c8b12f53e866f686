/*
 * Builds a ClientService for a Koin scope: invoke takes the scope and the definition parameters,
 * looks up a PurchaseSheetView.Payload by type, and passes it to the constructor.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Creates the client service with the purchase sheet payload.
 */
public final class ClientProvider extends Lambda implements Function2 {
    public static final ClientProvider INSTANCE = new ClientProvider();

    public ClientProvider() {
        // Arity 2 tells the Kotlin runtime that this lambda takes two arguments, matching
        // Function2.
        super(2);
    }

    @Override
    public Object invoke(Object _this$, Object _param) {
        Scope it = (Scope) _this$;
        ParametersHolder _$this$definition = (ParametersHolder) _param;
        return new ClientService(
                (PurchaseSheetView.Payload) it.get(Reflection.getOrCreateKotlinClass(PurchaseSheetView.Payload.class), null, null)
        );
    }
}
