package app.di;

import app.di.exi00XeoSfOp;
import app.di.ryXzaiH1sQ;
import app.di.sBNP48bHWe5WQSNkt;
import app.di.yf0YRgUVrZ8;

// Two-argument factory that builds a LabelFormatter without any dependencies.
public final class NoArgFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    /**
     * One shared instance is reused for every call.
     */
    public static final NoArgFactory INSTANCE = new NoArgFactory();

    public NoArgFactory() {
        // The arity 2 matches the invoke signature.
        super(2);
    }

    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scopeArg, Object parametersArg) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) scopeArg;
        sBNP48bHWe5WQSNkt parametersHolder = (sBNP48bHWe5WQSNkt) parametersArg;
        // The scope is never queried, so each call yields a new formatter with no dependencies.
        return new LabelFormatter();
    }
}
