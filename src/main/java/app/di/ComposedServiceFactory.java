/*
 * Supplies a Koin definition body that builds a SubscriptionController by resolving five
 * dependencies from the scope it is given. The shared INSTANCE holds no state, and invoke never
 * reads its ParametersHolder argument.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ComposedServiceFactory extends Lambda<SubscriptionController> implements Function2<Scope, ParametersHolder, SubscriptionController> {
    public static final ComposedServiceFactory INSTANCE = new ComposedServiceFactory();

    public ComposedServiceFactory() {
        // Arity 2 matches the two arguments of invoke, the Scope and the ParametersHolder.
        super(2);
    }

    @Override
    public final SubscriptionController invoke(Scope scope2, ParametersHolder parametersHolder) {
        // Java evaluates arguments left to right, so SubscriptionPrefs is resolved first and
        // NetworkStatus last. Each lookup passes a null qualifier and null parameters, so it asks
        // for the unqualified definition of that type.
        return new SubscriptionController((SubscriptionPrefs) scope2.get(Reflection.getOrCreateKotlinClass(SubscriptionPrefs.class), null, null), (FeaturePreviewManager) scope2.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (BillingRepository) scope2.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (ViewFilter) scope2.get(Reflection.getOrCreateKotlinClass(ViewFilter.class), null, null), (NetworkStatus) scope2.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null));
    }
}
