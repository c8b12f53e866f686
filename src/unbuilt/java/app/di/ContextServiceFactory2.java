package app.di;

import android.content.Context;

/**
 * Stateless factory for a MemoryTrimManager, shared through INSTANCE.
 */
public final class ContextServiceFactory2 extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    public static final ContextServiceFactory2 INSTANCE = new ContextServiceFactory2();

    public ContextServiceFactory2() {
        super(2);
    }

    // Builds a MemoryTrimManager from the Context resolved in the scope.
    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scope, Object params) {
        ryXzaiH1sQ dependencyScope = (ryXzaiH1sQ) scope;
        // The params are cast but never read.
        sBNP48bHWe5WQSNkt definitionParams = (sBNP48bHWe5WQSNkt) params;
        // The only dependency is the scope's Context, so the manager's lifetime is tied to
        // whichever Context that binding supplies.
        return new MemoryTrimManager(
                (Context) dependencyScope.X6KPiWby3T149A(
                        qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class),
                        null, null
                )
        );
    }
}
