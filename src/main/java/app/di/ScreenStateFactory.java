package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the ProPromotion (the Pro offer cards and prompts), bound as ScreenState.
 */
public final class ScreenStateFactory extends Lambda implements Function2 {
    public static final ScreenStateFactory INSTANCE = new ScreenStateFactory();

    public ScreenStateFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new ProPromotion((CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ProAccessEvents) scope.get(Reflection.getOrCreateKotlinClass(ProAccessEvents.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (HostContext) scope.get(Reflection.getOrCreateKotlinClass(HostContext.class), null, null), (BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (BillingConnection) scope.get(Reflection.getOrCreateKotlinClass(BillingConnection.class), null, null), (OfferStore) scope.get(Reflection.getOrCreateKotlinClass(OfferStore.class), null, null), (PurchaseVerifier) scope.get(Reflection.getOrCreateKotlinClass(PurchaseVerifier.class), null, null), (ProAccess) scope.get(Reflection.getOrCreateKotlinClass(ProAccess.class), null, null), (OnboardingFlags) scope.get(Reflection.getOrCreateKotlinClass(OnboardingFlags.class), null, null), (DialogLauncher) scope.get(Reflection.getOrCreateKotlinClass(DialogLauncher.class), null, null));
    }
}
