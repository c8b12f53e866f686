package app.di;

import android.content.Context;
import app.di.exi00XeoSfOp;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a ContextOnlyService from the scope's Context.
public final class ContextOnlyFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared instance is reused; the factory carries no per-call data.
     */
    public static final ContextOnlyFactory INSTANCE = new ContextOnlyFactory();

    public ContextOnlyFactory() {
        // The arity 2 mirrors the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // Only the scope's Context is used. The parameters holder does not affect the result.
        return new ContextOnlyService((Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null));
    }
}
