package app.di;

/**
 * Resolves twelve dependencies and hands them to ScreenBundle in its constructor order; parameters
 * are not consumed.
 */
public final class TwelveComponentFactory extends FunctionBase implements BinaryFunction {
  public static final TwelveComponentFactory INSTANCE = new TwelveComponentFactory();
  
  public TwelveComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    DependencyScope scope = (DependencyScope)o;
    InjectionParameters parameters = (InjectionParameters)o1;
    // This uses the same BasePreferenceController.Payload key as FourComponentFactory, so both
    // factories get whatever single instance the scope binds for it.
    Object object = scope.get(ClassReflection.classOf(BasePreferenceController.Payload.class), null, null);
    BasePreferenceController.Payload payload = (BasePreferenceController.Payload)object;
    object = scope.get(ClassReflection.classOf(CoinFlipSettings.class), null, null);
    CoinFlipSettings settings = (CoinFlipSettings)object;
    // The local named context is an ActivityHooks instance, not a platform Context.
    object = scope.get(ClassReflection.classOf(ActivityHooks.class), null, null);
    ActivityHooks context = (ActivityHooks)object;
    object = scope.get(ClassReflection.classOf(DockLayout.class), null, null);
    DockLayout dock = (DockLayout)object;
    object = scope.get(ClassReflection.classOf(IconPackViewModel.class), null, null);
    IconPackViewModel viewModel = (IconPackViewModel)object;
    object = scope.get(ClassReflection.classOf(WallpaperController.class), null, null);
    WallpaperController wallpaper = (WallpaperController)object;
    object = scope.get(ClassReflection.classOf(ResultHandler.class), null, null);
    ResultHandler result = (ResultHandler)object;
    object = scope.get(ClassReflection.classOf(NetworkStatus.class), null, null);
    NetworkStatus network = (NetworkStatus)object;
    object = scope.get(ClassReflection.classOf(PreferenceStore.class), null, null);
    PreferenceStore store = (PreferenceStore)object;
    // serviceMonitor holds a ContextBoundService; the name does not reflect its type.
    object = scope.get(ClassReflection.classOf(ContextBoundService.class), null, null);
    ContextBoundService serviceMonitor = (ContextBoundService)object;
    object = scope.get(ClassReflection.classOf(IconAssistantController.class), null, null);
    IconAssistantController iconAssistant = (IconAssistantController)object;
    object = scope.get(ClassReflection.classOf(ScreenHost.class), null, null);
    // ScreenHost, cast inline, is the twelfth and final argument; changing the ScreenBundle
    // signature needs matching edits here.
    return new ScreenBundle(payload, settings, context, dock, viewModel, wallpaper, result, network, store, serviceMonitor, iconAssistant, (ScreenHost)object);
  }
}
