package dralalio.launcher.ui;

import app.di.ContextHolder;
import app.di.Continuation2;
import app.di.LambdaBase;
import app.di.NetworkStatus;
import app.di.ZeroArgFunction;
import app.di.nFjejc7i45;
import app.di.qgH30urLfNKIZ03FQmHePv;

/**
 * Lazy initializer that resolves NetworkStatus from the component's own scope when it is a
 * ContextHolder, and otherwise through getKoin().
 */
public final class NetworkStatusResolver extends LambdaBase implements ZeroArgFunction {

    public final nFjejc7i45 component;

    /**
     * The continuation and function arguments are ignored.
     */
    public NetworkStatusResolver(nFjejc7i45 koinComponent, Continuation2 continuation2, ZeroArgFunction function2){
        super(0);
        this.component = koinComponent;
    }

    @Override
    public final Object invoke()
    {
        return ((this.component instanceof ContextHolder)
            ? ((ContextHolder) this.component).getScope()
            : this.component.getKoin().WxSraNmVWb3V88HqB.nRCT6ftsPuFlEjdS35gTL8ud1MK2)
            .X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(NetworkStatus.class), null, null);
    }
}
