package app.di;

import android.content.Context;

/**
 * Singleton factory that builds a ServiceHolder from the scope, taking a ServiceHandle first and a
 * Context second.
 */
public final class ContextServiceFactory5 extends Lambda implements Function2 {
    public static final ContextServiceFactory5 INSTANCE = new ContextServiceFactory5();

    public ContextServiceFactory5() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) receiver;
        // Argument order must match the ServiceHolder constructor; each lookup passes null for
        // both extra arguments.
        return new ServiceHolder((ServiceHandle) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ServiceHandle.class), null, null), (Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null));
    }
}
