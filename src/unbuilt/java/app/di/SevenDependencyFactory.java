package app.di;

import android.content.Context;
import app.di.G2souFAHdk9q2iYEd;
import app.di.exi00XeoSfOp;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a SevenDependencyService from dependencies resolved in the scope.
public final class SevenDependencyFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared instance serves every call; the factory keeps no fields, so reuse across calls
     * carries no per-call state.
     */
    public static final SevenDependencyFactory INSTANCE = new SevenDependencyFactory();

    public SevenDependencyFactory() {
        // The 2 matches the two arguments this factory's invoke method takes: the scope and the
        // parameters holder.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        // The casts fail with ClassCastException if the caller passes another type. Every
        // dependency below is looked up by class in this scope with both extra arguments null.
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // Arguments must stay in the constructor's declared order. The Context, PurchaseDao and
        // the others come from the same scope as this service.
        return new SevenDependencyService((G2souFAHdk9q2iYEd) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(G2souFAHdk9q2iYEd.class), null, null), (Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null), (PurchaseDao) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(PurchaseDao.class), null, null), (CacheKeyMapper) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(CacheKeyMapper.class), null, null), (Analytics) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Analytics.class), null, null), (ServiceDefinitionE) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ServiceDefinitionE.class), null, null), (SystemEventReceiver) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SystemEventReceiver.class), null, null));
    }
}
