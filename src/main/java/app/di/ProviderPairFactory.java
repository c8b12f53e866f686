package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Scope factory that builds a {@link PurchaseSheetView.Payload} from the billing repository and the subscription prefs.
 */
public final class ProviderPairFactory extends Lambda implements Function2 {
    public static final ProviderPairFactory INSTANCE = new ProviderPairFactory();

    public ProviderPairFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope $this$scoped = (Scope) $this$$v$this;
        ParametersHolder it = (ParametersHolder) p1;
        // BillingRepository comes first and SubscriptionPrefs second. The holder is ignored, so every call in
        // one scope builds the Payload from the same bindings.
        return new PurchaseSheetView.Payload((BillingRepository) $this$scoped.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (SubscriptionPrefs) $this$scoped.get(Reflection.getOrCreateKotlinClass(SubscriptionPrefs.class), null, null));
    }
}
