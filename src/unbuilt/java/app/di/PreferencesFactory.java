package app.di;

import android.content.SharedPreferences;
import app.di.exi00XeoSfOp;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a PreferencesService from dependencies resolved in the scope.
public final class PreferencesFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared, stateless instance is reused for every resolution.
     */
    public static final PreferencesFactory INSTANCE = new PreferencesFactory();

    public PreferencesFactory() {
        // The arity 2 must match the scope and parameters arguments of the invoke method.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // The five lookups run left to right, in constructor order. The parameters holder is not
        // read, so each dependency comes only from the scope, with both extra arguments null.
        return new PreferencesService((Dispatcher) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Dispatcher.class), null, null), (SyncController) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SyncController.class), null, null), (SharedService) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedService.class), null, null), (SignInValidator) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SignInValidator.class), null, null), (SharedPreferences) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedPreferences.class), null, null));
    }
}
