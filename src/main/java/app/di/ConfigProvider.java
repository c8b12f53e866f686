/*
 * Builds a ConfigService from the Screen.Payload that the Koin scope resolves by type, with no
 * qualifier and no parameters.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Creates the config service with its payload.
 */
public final class ConfigProvider extends Lambda implements Function2 {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    public ConfigProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object _this$, Object _param) {
        // The first argument is the scope the definition runs in, and a wrong type here throws
        // ClassCastException.
        Scope it = (Scope) _this$;
        ParametersHolder _$this$definition = (ParametersHolder) _param;
        return new ConfigService(
                (Screen.Payload) it.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null)
        );
    }
}
