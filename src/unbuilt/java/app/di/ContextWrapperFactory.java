package app.di;

import android.content.Context;
import app.di.exi00XeoSfOp;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a SystemEventReceiver from the scope's Context.
public final class ContextWrapperFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared, stateless instance is reused for each call.
     */
    public static final ContextWrapperFactory INSTANCE = new ContextWrapperFactory();

    public ContextWrapperFactory() {
        // The arity 2 matches the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // The receiver is built from the scope's Context only. The parameters holder is not
        // consulted.
        return new SystemEventReceiver((Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null));
    }
}
