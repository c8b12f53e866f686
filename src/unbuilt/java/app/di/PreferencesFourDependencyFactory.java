package app.di;

import android.content.SharedPreferences;
import app.di.exi00XeoSfOp;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a PreferencesFourService from dependencies resolved in the scope.
public final class PreferencesFourDependencyFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared instance is reused; the factory holds no state.
     */
    public static final PreferencesFourDependencyFactory INSTANCE = new PreferencesFourDependencyFactory();

    public PreferencesFourDependencyFactory() {
        // The arity 2 mirrors the two arguments of the invoke method.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // The four lookups, each by class with both extra arguments null, follow the constructor's
        // order. The SharedPreferences and FeatureFlags3 values come from this scope, not from the
        // parameters holder.
        return new PreferencesFourService((SharedPreferences) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedPreferences.class), null, null), (Delayable) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Delayable.class), null, null), (ServiceDefinitionP) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ServiceDefinitionP.class), null, null), (FeatureFlags3) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(FeatureFlags3.class), null, null));
    }
}
