package app.di;

import android.content.Context;
import app.di.exi00XeoSfOp;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a PermissionManager from dependencies resolved in the scope.
public final class ContextTripleFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared instance is reused, since nothing is stored between calls.
     */
    public static final ContextTripleFactory INSTANCE = new ContextTripleFactory();

    public ContextTripleFactory() {
        // The arity 2 matches the two invoke arguments.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // Context, ActivityHooks and SharedService are resolved in that order to match the
        // constructor. Each lookup passes both extra arguments as null.
        return new PermissionManager((Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null), (ActivityHooks) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(ActivityHooks.class), null, null), (SharedService) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SharedService.class), null, null));
    }
}
