package app.di;

import app.di.exi00XeoSfOp;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a SingleDependencyService from a dependency resolved in the scope.
public final class SingleDependencyFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared, stateless instance is reused.
     */
    public static final SingleDependencyFactory INSTANCE = new SingleDependencyFactory();

    public SingleDependencyFactory() {
        // The arity 2 matches the scope and parameters arguments taken below.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // The single dependency is looked up by class with both extra arguments null. The
        // parameters holder plays no part.
        return new SingleDependencyService((SingleServiceDependency) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(SingleServiceDependency.class), null, null));
    }
}
