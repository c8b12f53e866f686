package app.di;

import app.di.exi00XeoSfOp;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a PairService from dependencies resolved in the scope.
public final class PairServiceFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared, stateless instance is reused for each call.
     */
    public static final PairServiceFactory INSTANCE = new PairServiceFactory();

    public PairServiceFactory() {
        // The arity 2 matches the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // SharedService comes first and AnalyticsLogger second, matching the constructor. Both
        // come from the scope with both extra arguments null.
        return new PairService((SharedService) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedService.class), null, null), (AnalyticsLogger) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(AnalyticsLogger.class), null, null));
    }
}
