package app.di;

/**
 * Assembles a HomeScreenController from six scope entries, resolved one after another in its
 * constructor order.
 */
public final class SixComponentFactory extends FunctionBase implements BinaryFunction {
  public static final SixComponentFactory INSTANCE = new SixComponentFactory();
  
  public SixComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    DependencyScope scope = (DependencyScope)o;
    InjectionParameters parameters = (InjectionParameters)o1;
    Object object = scope.get(ClassReflection.classOf(HomeRepository.class), null, null);
    HomeRepository homeRepository = (HomeRepository)object;
    // HomeViewModel comes from the scope rather than being created here, so its lifetime follows
    // that binding.
    object = scope.get(ClassReflection.classOf(HomeViewModel.class), null, null);
    HomeViewModel viewModel = (HomeViewModel)object;
    object = scope.get(ClassReflection.classOf(OverlayState.class), null, null);
    OverlayState screen = (OverlayState)object;
    object = scope.get(ClassReflection.classOf(DockLayout.class), null, null);
    DockLayout dock = (DockLayout)object;
    // The local names screen and panel do not match their types; the position in the call is what
    // matters.
    object = scope.get(ClassReflection.classOf(ResultHandler.class), null, null);
    ResultHandler panel = (ResultHandler)object;
    object = scope.get(ClassReflection.classOf(CoinFlipSettings.class), null, null);
    // CoinFlipSettings is cast inline as the final argument.
    return new HomeScreenController(homeRepository, viewModel, screen, dock, panel, (CoinFlipSettings)object);
  }
}
