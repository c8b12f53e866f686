package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds AppServices, the icon assistant's settings, logger, entity DAO and tracker.
 */
public final class AppServicesFactory extends Lambda implements Function2 {
    public static final AppServicesFactory INSTANCE = new AppServicesFactory();

    public AppServicesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new AppServices((IconAssistantSettings) scope.get(Reflection.getOrCreateKotlinClass(IconAssistantSettings.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (Screen.Payload) scope.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null), (Tracker) scope.get(Reflection.getOrCreateKotlinClass(Tracker.class), null, null));
    }
}
