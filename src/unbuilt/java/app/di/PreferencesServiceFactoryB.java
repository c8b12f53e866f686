package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless factory for a SessionManager, shared through INSTANCE.
 */
public final class PreferencesServiceFactoryB extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    public static final PreferencesServiceFactoryB INSTANCE = new PreferencesServiceFactoryB();

    public PreferencesServiceFactoryB() {
        super(2);
    }

    // Builds a SessionManager from dependencies resolved in the scope.
    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scope, Object params) {
        ryXzaiH1sQ dependencyScope = (ryXzaiH1sQ) scope;
        // The params are cast but never read.
        sBNP48bHWe5WQSNkt definitionParams = (sBNP48bHWe5WQSNkt) params;
        // This constructor takes nine dependencies, all resolved eagerly from the scope in
        // argument order. Resolving them may in turn construct BillingRepository or
        // SyncController, whose own definitions may pull further dependencies. Any binding that
        // depends back on SessionManager would form a cycle here. The casts must stay aligned with
        // the constructor parameter order.
        return new SessionManager(
                (G2souFAHdk9q2iYEd) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(G2souFAHdk9q2iYEd.class),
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
                (Context) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class),
                        null, null
                ),
                (AnalyticsLogger) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(AnalyticsLogger.class),
                        null, null
                ),
                (Delayable) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Delayable.class),
                        null, null
                ),
                (ChannelReceiver) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ChannelReceiver.class),
                        null, null
                ),
                (BillingRepository) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(BillingRepository.class),
                        null, null
                ),
                (SyncController) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SyncController.class),
                        null, null
                )
        );
    }
}
