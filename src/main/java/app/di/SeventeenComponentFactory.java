/*
 * Assembles a ComponentHolder from seventeen unqualified scope bindings. invoke casts its two
 * arguments to Koin's Scope and ParametersHolder, then resolves each dependency with scope.get in
 * exactly the order the ComponentHolder constructor lists them, keeping each in a local until the
 * final call. The ParametersHolder is never consulted, so caller-supplied injection parameters do
 * not reach any of these lookups.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class SeventeenComponentFactory extends Lambda implements Function2 {
  public static final SeventeenComponentFactory INSTANCE = new SeventeenComponentFactory();
  
  public SeventeenComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope)o;
    ParametersHolder parameters = (ParametersHolder)o1;
    // Lookups run one after another, so if any binding is missing, scope.get fails at that point
    // and no ComponentHolder is constructed.
    Object object = scope.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null);
    IconFetcher indices = (IconFetcher)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(UrlResolver.class), null, null);
    UrlResolver resolve = (UrlResolver)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null);
    ActivityHooks iconActivity = (ActivityHooks)object;
    // AnalyticsLogger is also requested by DatabaseComponentFactory; whether both receive the same
    // instance depends on how that type is registered, not on this code.
    object = scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null);
    AnalyticsLogger statusBar = (AnalyticsLogger)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(SingleDependencyService.class), null, null);
    SingleDependencyService nativeService = (SingleDependencyService)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(AtAGlanceController.class), null, null);
    AtAGlanceController shortcut = (AtAGlanceController)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null);
    CalendarObserver wallpaper = (CalendarObserver)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null);
    Dispatcher2 display = (Dispatcher2)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    AppSettings app = (AppSettings)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(PromptFactory.class), null, null);
    PromptFactory panel = (PromptFactory)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(AppComponents.class), null, null);
    AppComponents components = (AppComponents)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(LauncherDependencies.class), null, null);
    // The constructor call is positional: the seventeen arguments must stay in the order
    // ComponentHolder declares, whatever the locals are called.
    LauncherDependencies dependencies = (LauncherDependencies)object;
    // The nested Screen.Payload type is the lookup key, not Screen itself.
    object = scope.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null);
    Screen.Payload dao = (Screen.Payload)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null);
    NotificationDotsController dots = (NotificationDotsController)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(ComponentResolver.class), null, null);
    ComponentResolver widgetHost = (ComponentResolver)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(SectionDeps.class), null, null);
    SectionDeps iconLayoutStore = (SectionDeps)object;
    // The final binding, LauncherScreen, is cast inline as the seventeenth argument.
    object = scope.get(Reflection.getOrCreateKotlinClass(LauncherScreen.class), null, null);
    return new ComponentHolder(indices, resolve, iconActivity, statusBar, nativeService, shortcut, wallpaper, display, app, panel, components, dependencies, dao, dots, widgetHost, iconLayoutStore, (LauncherScreen)object);
  }
}
