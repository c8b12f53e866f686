/*
 * Builds a SessionBuilder around the PurchaseSheetView.Payload that the Koin scope resolves by
 * type; ClientProvider requests the same payload type.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Creates the session builder with the purchase sheet payload.
 */
public final class SessionProvider extends Lambda implements Function2 {
    public static final SessionProvider INSTANCE = new SessionProvider();

    public SessionProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object _this$, Object _param) {
        // Koin passes the current scope as the first argument, and the payload is resolved from it
        // each time this definition is invoked.
        Scope it = (Scope) _this$;
        ParametersHolder _$this$definition = (ParametersHolder) _param;
        return new SessionBuilder(
                (PurchaseSheetView.Payload) it.get(Reflection.getOrCreateKotlinClass(PurchaseSheetView.Payload.class), null, null)
        );
    }
}
