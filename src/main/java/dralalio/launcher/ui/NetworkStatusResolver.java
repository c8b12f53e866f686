/*
 * Supplies a NetworkStatus on demand for a Kotlin lazy. Each invoke looks it up by class, with no
 * qualifier or parameters, in the component's own scope when it is a KoinScopeComponent, otherwise
 * in the Koin root scope.
 */
package dralalio.launcher.ui;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;
import app.di.NetworkStatus;
import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;

/**
 * Lazy initializer that resolves NetworkStatus from the component's own scope when it is a
 * KoinScopeComponent, and otherwise through getKoin().
 */
public final class NetworkStatusResolver extends Lambda implements Function0 {

    public final KoinComponent component;

    public NetworkStatusResolver(KoinComponent koinComponent, Qualifier continuation2, Function0 function2){
        super(0);
        this.component = koinComponent;
    }

    @Override
    public final Object invoke()
    {
        // The lookup runs on every call, so callers wrap this in a Lazy, as RubberBandLayout does,
        // to keep the first result.
        return ((this.component instanceof KoinScopeComponent)
            ? ((KoinScopeComponent) this.component).getScope()
            : this.component.getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null);
    }
}
