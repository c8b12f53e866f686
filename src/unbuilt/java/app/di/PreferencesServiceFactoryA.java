package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless factory for a RemoteConfigRepository, shared through INSTANCE.
 */
public final class PreferencesServiceFactoryA extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    public static final PreferencesServiceFactoryA INSTANCE = new PreferencesServiceFactoryA();

    public PreferencesServiceFactoryA() {
        super(2);
    }

    // Builds a RemoteConfigRepository from dependencies resolved in the scope.
    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scope, Object params) {
        ryXzaiH1sQ dependencyScope = (ryXzaiH1sQ) scope;
        // The params are cast but unused; the repository is built only from scope bindings.
        sBNP48bHWe5WQSNkt definitionParams = (sBNP48bHWe5WQSNkt) params;
        // Context, FeatureFlags3, SharedPreferences and ActivityHooks are all resolved eagerly,
        // before the constructor runs. Any of them failing to resolve aborts construction. The
        // SharedPreferences is the default one bound in the scope, shared with the other factories
        // here.
        return new RemoteConfigRepository(
                (Context) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class),
                        null, null
                ),
                (FeatureFlags3) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(FeatureFlags3.class),
                        null, null
                ),
                (SharedPreferences) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedPreferences.class),
                        null, null
                ),
                (ActivityHooks) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ActivityHooks.class),
                        null, null
                )
        );
    }
}
