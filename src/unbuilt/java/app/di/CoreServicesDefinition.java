package app.di;

import android.content.SharedPreferences;

/**
 * Factory for a ScreenNavigator; the dependency scope calls invoke with itself as receiver and the
 * injection parameters as the second argument.
 */
public final class CoreServicesDefinition extends FunctionBase implements TwoArgFunction {
    public static final CoreServicesDefinition INSTANCE = new CoreServicesDefinition();

    public CoreServicesDefinition() {
        // The 2 passed to the base class is the arity, matching the two arguments invoke takes.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The casts throw ClassCastException if the caller passes anything other than a
        // DependencyScope and InjectionParameters.
        DependencyScope receiver$0 = (DependencyScope) receiver;
        InjectionParameters it = (InjectionParameters) parameters;
        // Arguments are resolved in constructor parameter order, so reordering the ScreenNavigator
        // constructor means reordering these lookups. Each lookup passes null for both qualifier
        // and parameters, so one binding per type must exist, and a missing one fails the whole
        // construction.
        return new ScreenNavigator((ListScreen) receiver$0.get(TypeKeys.keyFor(ListScreen.class), null, null), (BackgroundScope) receiver$0.get(TypeKeys.keyFor(BackgroundScope.class), null, null), (SharedPreferences) receiver$0.get(TypeKeys.keyFor(SharedPreferences.class), null, null), (Clock) receiver$0.get(TypeKeys.keyFor(Clock.class), null, null), (AppContext) receiver$0.get(TypeKeys.keyFor(AppContext.class), null, null), (UrlResolver) receiver$0.get(TypeKeys.keyFor(UrlResolver.class), null, null), (ContentIndex) receiver$0.get(TypeKeys.keyFor(ContentIndex.class), null, null), (FeaturePreviewManager) receiver$0.get(TypeKeys.keyFor(FeaturePreviewManager.class), null, null), (UsageAnalyticsManager) receiver$0.get(TypeKeys.keyFor(UsageAnalyticsManager.class), null, null), (WeatherManager) receiver$0.get(TypeKeys.keyFor(WeatherManager.class), null, null), (AnalyticsLogger) receiver$0.get(TypeKeys.keyFor(AnalyticsLogger.class), null, null), (ServiceBinding) receiver$0.get(TypeKeys.keyFor(ServiceBinding.class), null, null), (NotificationDotsController) receiver$0.get(TypeKeys.keyFor(NotificationDotsController.class), null, null), (SettingsProvider) receiver$0.get(TypeKeys.keyFor(SettingsProvider.class), null, null), (FileIndex) receiver$0.get(TypeKeys.keyFor(FileIndex.class), null, null), (CalendarEvents) receiver$0.get(TypeKeys.keyFor(CalendarEvents.class), null, null), (CalendarObserver) receiver$0.get(TypeKeys.keyFor(CalendarObserver.class), null, null), (CoinFlipSettings) receiver$0.get(TypeKeys.keyFor(CoinFlipSettings.class), null, null), (OnboardingManager) receiver$0.get(TypeKeys.keyFor(OnboardingManager.class), null, null), (ActivityHooks) receiver$0.get(TypeKeys.keyFor(ActivityHooks.class), null, null), (WidgetManagerService) receiver$0.get(TypeKeys.keyFor(WidgetManagerService.class), null, null), (WidgetPreferences) receiver$0.get(TypeKeys.keyFor(WidgetPreferences.class), null, null), (TimeSource) receiver$0.get(TypeKeys.keyFor(TimeSource.class), null, null), (PreferencesService) receiver$0.get(TypeKeys.keyFor(PreferencesService.class), null, null), (PermissionManager) receiver$0.get(TypeKeys.keyFor(PermissionManager.class), null, null));
    }
}
