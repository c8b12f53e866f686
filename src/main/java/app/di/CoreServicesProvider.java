/*
 * Builds CoreServices by resolving eight dependencies from the Koin scope, with one get call per
 * constructor argument in the order the constructor takes them. Each lookup passes a null
 * qualifier and null parameters, so it matches the unqualified definition of that type.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Creates the core services with their dependencies from the scope.
 */
public final class CoreServicesProvider extends Lambda implements Function2 {
    /**
     * Shared instance: the lambda holds no fields, so one object can serve every resolution.
     */
    public static final CoreServicesProvider INSTANCE = new CoreServicesProvider();

    public CoreServicesProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object _this$, Object _param) {
        Scope it = (Scope) _this$;
        ParametersHolder _$this$definition = (ParametersHolder) _param;
        // If any of these types has no definition in the scope, Koin throws before the constructor
        // runs, so no partial CoreServices is built.
        return new CoreServices(
                (BasePreferenceController.Payload) it.get(Reflection.getOrCreateKotlinClass(BasePreferenceController.Payload.class), null, null),
                (AppComponent) it.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null),
                (ScreenDependencies) it.get(Reflection.getOrCreateKotlinClass(ScreenDependencies.class), null, null),
                (DisplayDependencies) it.get(Reflection.getOrCreateKotlinClass(DisplayDependencies.class), null, null),
                (CommunityDependencies) it.get(Reflection.getOrCreateKotlinClass(CommunityDependencies.class), null, null),
                (GestureScreen) it.get(Reflection.getOrCreateKotlinClass(GestureScreen.class), null, null),
                (SignInValidator) it.get(Reflection.getOrCreateKotlinClass(SignInValidator.class), null, null),
                (UsageStatsProvider) it.get(Reflection.getOrCreateKotlinClass(UsageStatsProvider.class), null, null)
        );
    }
}
