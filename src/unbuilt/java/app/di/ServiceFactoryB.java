package app.di;

/**
 * Stateless factory for an ActionRouter; the shared INSTANCE holds no per-call state.
 */
public final class ServiceFactoryB extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    public static final ServiceFactoryB INSTANCE = new ServiceFactoryB();

    public ServiceFactoryB() {
        super(2);
    }

    // Builds an ActionRouter from dependencies resolved in the scope.
    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scope, Object params) {
        ryXzaiH1sQ dependencyScope = (ryXzaiH1sQ) scope;
        // The params are cast only, never used; no constructor argument here comes from the
        // caller.
        sBNP48bHWe5WQSNkt definitionParams = (sBNP48bHWe5WQSNkt) params;
        // Five dependencies are resolved in constructor order; if any one cannot be resolved from
        // the scope, no router is built. Reordering these calls changes which argument each cast
        // value fills, so keep it matched to the constructor.
        return new ActionRouter(
                (ShortcutProvider) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ShortcutProvider.class),
                        null, null
                ),
                (ScreenRegistry) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ScreenRegistry.class),
                        null, null
                ),
                (CrashReporter) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(CrashReporter.class),
                        null, null
                ),
                (PermissionChecker) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(PermissionChecker.class),
                        null, null
                ),
                (Analytics) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Analytics.class),
                        null, null
                )
        );
    }
}
