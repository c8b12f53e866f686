package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless factory for a TagRepository, shared through INSTANCE.
 */
public final class PreferencesServiceFactoryE extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    public static final PreferencesServiceFactoryE INSTANCE = new PreferencesServiceFactoryE();

    public PreferencesServiceFactoryE() {
        super(2);
    }

    // Builds a TagRepository from dependencies resolved in the scope.
    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scope, Object params) {
        ryXzaiH1sQ dependencyScope = (ryXzaiH1sQ) scope;
        // The params are cast but never read.
        sBNP48bHWe5WQSNkt definitionParams = (sBNP48bHWe5WQSNkt) params;
        // Six dependencies are resolved eagerly from the scope in constructor order.
        // SyncController and BillingRepository are the same default bindings that SessionManager
        // receives, so both objects share those instances if the scope returns singletons.
        // FontLoader is resolved here too, so it must be bound in this scope.
        return new TagRepository(
                (SyncController) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SyncController.class),
                        null, null
                ),
                (BillingRepository) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(BillingRepository.class),
                        null, null
                ),
                (Context) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class),
                        null, null
                ),
                (SharedPreferences) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedPreferences.class),
                        null, null
                ),
                (Delayable) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Delayable.class),
                        null, null
                ),
                (FontLoader) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(FontLoader.class),
                        null, null
                )
        );
    }
}
