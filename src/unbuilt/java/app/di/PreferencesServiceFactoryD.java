package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless factory for a FontManager, shared through INSTANCE.
 */
public final class PreferencesServiceFactoryD extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    public static final PreferencesServiceFactoryD INSTANCE = new PreferencesServiceFactoryD();

    public PreferencesServiceFactoryD() {
        super(2);
    }

    // Builds a FontManager from dependencies resolved in the scope.
    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scope, Object params) {
        ryXzaiH1sQ dependencyScope = (ryXzaiH1sQ) scope;
        // The params are cast but unused; every argument comes from the scope.
        sBNP48bHWe5WQSNkt definitionParams = (sBNP48bHWe5WQSNkt) params;
        // This constructor takes nine dependencies, all resolved eagerly in constructor order.
        // They include G2souFAHdk9q2iYEd, IconFetcher and FeaturePreviewManager, which may
        // themselves trigger further definitions. A failure in any lookup stops the FontManager
        // from being built. Keep each cast matched to the parameter it fills, since several share
        // broad types such as Context.
        return new FontManager(
                (G2souFAHdk9q2iYEd) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(G2souFAHdk9q2iYEd.class),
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
                (ActivityHooks) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ActivityHooks.class),
                        null, null
                ),
                (ProductInfo) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ProductInfo.class),
                        null, null
                ),
                (IconFetcher) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(IconFetcher.class),
                        null, null
                ),
                (FeaturePreviewManager) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(FeaturePreviewManager.class),
                        null, null
                ),
                (Clock) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Clock.class),
                        null, null
                ),
                (AnalyticsLogger) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(AnalyticsLogger.class),
                        null, null
                )
        );
    }
}
