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
        BillingRepository billing = (BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null);
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        SharedPreferences preferences = (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        RemoteConfig remoteConfig = (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null);
        ContentIndex proAccess = (ContentIndex) scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null);
        // Nothing binds the billing connection view or the offer services: built in place from the
        // bound ChannelReceiver and the services the constructor also takes.
        return new ProPromotion((CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), preferences, remoteConfig, context, (Dispatcher2) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), billing, new BillingConnectionView((ChannelReceiver) scope.get(Reflection.getOrCreateKotlinClass(ChannelReceiver.class), null, null)), new OfferStore(billing, context, preferences, remoteConfig, proAccess), (TaskCallback) scope.get(Reflection.getOrCreateKotlinClass(TaskCallback.class), null, null), proAccess, (OnboardingManager) scope.get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null), (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null));
    }
}
