package app.di;

import android.content.Context;
import app.di.G2souFAHdk9q2iYEd;
import app.di.exi00XeoSfOp;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a DefaultLauncherPresenter from dependencies resolved in the scope.
public final class ContextServiceFactory3 extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared instance is enough, since the factory holds no state between calls.
     */
    public static final ContextServiceFactory3 INSTANCE = new ContextServiceFactory3();

    public ContextServiceFactory3() {
        // Arity 2 matches the two arguments passed to the invoke method below.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        // A caller passing anything other than this scope type gets ClassCastException here,
        // before any lookup runs.
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // Seven lookups by class, each with both extra arguments null, passed in the presenter's
        // constructor order. A reordering must keep each cast next to its matching parameter.
        return new DefaultLauncherPresenter((Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null), (Clock) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Clock.class), null, null), (AnalyticsLogger) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(AnalyticsLogger.class), null, null), (Dispatcher) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Dispatcher.class), null, null), (G2souFAHdk9q2iYEd) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(G2souFAHdk9q2iYEd.class), null, null), (FeatureFlags3) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(FeatureFlags3.class), null, null), (SharedService) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedService.class), null, null));
    }
}
