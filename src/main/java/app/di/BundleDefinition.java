package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a ComponentBundle2 from the app scope, the feature flags, the Pro index, the clock service
 * and the repository service.
 */
public final class BundleDefinition extends Lambda implements Function2 {
    public static final BundleDefinition INSTANCE = new BundleDefinition();

    public BundleDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new ComponentBundle2((CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (ComponentScope.FeatureFlags) scope.get(Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, null), (ContentIndex) scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (CalendarObserver) scope.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null), (RepositoryService) scope.get(Reflection.getOrCreateKotlinClass(RepositoryService.class), null, null));
    }
}
