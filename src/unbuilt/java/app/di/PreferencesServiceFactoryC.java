package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless factory for EntityStore.EntityDao, shared through INSTANCE.
 */
public final class PreferencesServiceFactoryC extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    public static final PreferencesServiceFactoryC INSTANCE = new PreferencesServiceFactoryC();

    public PreferencesServiceFactoryC() {
        super(2);
    }

    // Builds an EntityDao; two of its dependencies are resolved lazily from the scope.
    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scope, Object params) {
        ryXzaiH1sQ dependencyScope = (ryXzaiH1sQ) scope;
        // The params are cast but unused.
        sBNP48bHWe5WQSNkt definitionParams = (sBNP48bHWe5WQSNkt) params;
        // Context, SharedPreferences, HomeViewModel, Clock, NavigationHost and Resolver2 are
        // resolved immediately from the scope.
        return new EntityStore.EntityDao(
                (Context) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class),
                        null, null
                ),
                (SharedPreferences) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedPreferences.class),
                        null, null
                ),
                HS7EhV8hOOyRo8FjA.oXCna63YXut188K(new ContextInitializer(dependencyScope)),
                HS7EhV8hOOyRo8FjA.oXCna63YXut188K(new ParamsInitializer(dependencyScope)),
                (HomeViewModel) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(HomeViewModel.class),
                        null, null
                ),
                (Clock) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Clock.class),
                        null, null
                ),
                (NavigationHost) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(NavigationHost.class),
                        null, null
                ),
                (Resolver2) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Resolver2.class),
                        null, null
                )
        );
    }
}
