package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Stateless factory for a DetailsDialogNavigator, shared through INSTANCE.
 */
public final class ServiceFactoryC extends Lambda implements Function2 {
    public static final ServiceFactoryC INSTANCE = new ServiceFactoryC();

    public ServiceFactoryC() {
        super(2);
    }

    // Builds a DetailsDialogNavigator from dependencies resolved in the scope.
    @Override
    public Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        // The params are cast but unused; the navigator depends only on what the scope provides.
        ParametersHolder definitionParams = (ParametersHolder) params;
        // ThemeScreen, DialogHelper and AnalyticsLogger are each looked up by class with null for
        // the remaining arguments, so each is the default binding for its type.
        return new DetailsDialogNavigator(
                (ThemeScreen) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(ThemeScreen.class),
                        null, null
                ),
                (DialogHelper) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(DialogHelper.class),
                        null, null
                ),
                (AnalyticsLogger) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(AnalyticsLogger.class),
                        null, null
                )
        );
    }
}
