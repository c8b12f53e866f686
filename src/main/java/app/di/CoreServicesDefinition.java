package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.SharedPreferences;

/**
 * Factory for a ScreenNavigator; the dependency scope calls invoke with itself as receiver and the
 * injection parameters as the second argument.
 */
public final class CoreServicesDefinition extends Lambda implements Function2 {
    public static final CoreServicesDefinition INSTANCE = new CoreServicesDefinition();

    public CoreServicesDefinition() {
        // The 2 passed to the base class is the arity, matching the two arguments invoke takes.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The casts throw ClassCastException if the caller passes anything other than a
        // Scope and ParametersHolder.
        Scope receiver$0 = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Arguments are resolved in constructor parameter order, so reordering the ScreenNavigator
        // constructor means reordering these lookups. Each lookup passes null for both qualifier
        // and parameters, so one binding per type must exist, and a missing one fails the whole
        // construction.
        return new ScreenNavigator((DockLayout) receiver$0.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null), (BackgroundScope) receiver$0.get(Reflection.getOrCreateKotlinClass(BackgroundScope.class), null, null), (SharedPreferences) receiver$0.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (FeedRepository) receiver$0.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (AppContext) receiver$0.get(Reflection.getOrCreateKotlinClass(AppContext.class), null, null), (UrlResolver) receiver$0.get(Reflection.getOrCreateKotlinClass(UrlResolver.class), null, null), (ContentIndex) receiver$0.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (FeaturePreviewManager) receiver$0.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (UsageAnalyticsManager) receiver$0.get(Reflection.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, null), (WeatherManager) receiver$0.get(Reflection.getOrCreateKotlinClass(WeatherManager.class), null, null), (AnalyticsLogger) receiver$0.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (ServiceBinding) receiver$0.get(Reflection.getOrCreateKotlinClass(ServiceBinding.class), null, null), (NotificationDotsController) receiver$0.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null), (SettingsProvider) receiver$0.get(Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, null), (FileIndex) receiver$0.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null), (CalendarEvents) receiver$0.get(Reflection.getOrCreateKotlinClass(CalendarEvents.class), null, null), (CalendarObserver) receiver$0.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null), (CoinFlipSettings) receiver$0.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null), (OnboardingManager) receiver$0.get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null), (ActivityHooks) receiver$0.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (WidgetManagerService) receiver$0.get(Reflection.getOrCreateKotlinClass(WidgetManagerService.class), null, null), (WidgetPreferences) receiver$0.get(Reflection.getOrCreateKotlinClass(WidgetPreferences.class), null, null), (TimeSource) receiver$0.get(Reflection.getOrCreateKotlinClass(TimeSource.class), null, null), (PreferencesService) receiver$0.get(Reflection.getOrCreateKotlinClass(PreferencesService.class), null, null), (PermissionManager) receiver$0.get(Reflection.getOrCreateKotlinClass(PermissionManager.class), null, null));
    }
}
