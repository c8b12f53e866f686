package app.di;

/**
 * Pairs ActivityHooks with WallpaperController into an ActivityWallpaperController; no parameters
 * are consumed.
 */
public final class WallpaperComponentFactory extends FunctionBase implements BinaryFunction {
  public static final WallpaperComponentFactory INSTANCE = new WallpaperComponentFactory();
  
  public WallpaperComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    DependencyScope scope = (DependencyScope)o;
    InjectionParameters parameters = (InjectionParameters)o1;
    Object object = scope.get(ClassReflection.classOf(ActivityHooks.class), null, null);
    ActivityHooks hooks = (ActivityHooks)object;
    object = scope.get(ClassReflection.classOf(WallpaperController.class), null, null);
    // Argument order is hooks first, controller second.
    return new ActivityWallpaperController(hooks, (WallpaperController)object);
  }
}
