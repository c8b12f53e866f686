package app.di;

/**
 * Stateless factory for a DetailsDialogNavigator, shared through INSTANCE.
 */
public final class ServiceFactoryC extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    public static final ServiceFactoryC INSTANCE = new ServiceFactoryC();

    public ServiceFactoryC() {
        super(2);
    }

    // Builds a DetailsDialogNavigator from dependencies resolved in the scope.
    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scope, Object params) {
        ryXzaiH1sQ dependencyScope = (ryXzaiH1sQ) scope;
        // The params are cast but unused; the navigator depends only on what the scope provides.
        sBNP48bHWe5WQSNkt definitionParams = (sBNP48bHWe5WQSNkt) params;
        // ThemeScreen, ProductInfo and AnalyticsLogger are each looked up by class with null for
        // the remaining arguments, so each is the default binding for its type.
        return new DetailsDialogNavigator(
                (ThemeScreen) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ThemeScreen.class),
                        null, null
                ),
                (ProductInfo) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ProductInfo.class),
                        null, null
                ),
                (AnalyticsLogger) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(AnalyticsLogger.class),
                        null, null
                )
        );
    }
}
