package app.di;

import android.content.Context;
import app.di.exi00XeoSfOp;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a ContextSettingsService from dependencies resolved in the scope.
public final class ContextSettingsFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared instance is reused; nothing is kept between calls.
     */
    public static final ContextSettingsFactory INSTANCE = new ContextSettingsFactory();

    public ContextSettingsFactory() {
        // The arity 2 matches the invoke signature's two arguments.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // The nested SettingsProvider.Source class is the lookup key. Arguments follow the
        // constructor order: Context, Source, then Analytics.
        return new ContextSettingsService((Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null), (SettingsProvider.Source) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SettingsProvider.Source.class), null, null), (Analytics) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Analytics.class), null, null));
    }
}
