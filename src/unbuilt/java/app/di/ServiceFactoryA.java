package app.di;

/**
 * Stateless factory for an ActionHandler; the shared INSTANCE can be reused for every definition
 * that needs one.
 */
public final class ServiceFactoryA extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    public static final ServiceFactoryA INSTANCE = new ServiceFactoryA();

    public ServiceFactoryA() {
        // The value 2 is passed to the superclass unchanged; every factory in this package passes
        // the same value.
        super(2);
    }

    // Builds an ActionHandler from dependencies resolved in the scope.
    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scope, Object params) {
        ryXzaiH1sQ dependencyScope = (ryXzaiH1sQ) scope;
        // The definition parameters are cast but never read, so a call passing any params object
        // builds the same handler.
        sBNP48bHWe5WQSNkt definitionParams = (sBNP48bHWe5WQSNkt) params;
        // Both dependencies are resolved with null for the other two arguments, so each comes from
        // the default binding of its class.
        return new ActionHandler(
                (SystemEventReceiver) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SystemEventReceiver.class),
                        null, null
                ),
                (AppComponents2) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(AppComponents2.class),
                        null,
                        null
                )
        );
    }
}
