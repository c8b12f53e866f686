package app.di;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the ChangelogNotifier, bound as WeatherDataSource (fetch posts the changelog
 * notification, refresh cancels it).
 */
public final class WeatherSourceFactory extends Lambda implements Function2 {
    public static final WeatherSourceFactory INSTANCE = new WeatherSourceFactory();

    public WeatherSourceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new ChangelogNotifier((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (NotificationManagerProvider) scope.get(Reflection.getOrCreateKotlinClass(NotificationManagerProvider.class), null, null), (IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null));
    }
}
