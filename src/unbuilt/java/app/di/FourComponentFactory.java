package app.di;

/**
 * Resolves four dependencies from the scope and passes them, in constructor order, to a
 * ScreenComposer.
 */
public final class FourComponentFactory extends FunctionBase implements BinaryFunction {
  public static final FourComponentFactory INSTANCE = new FourComponentFactory();
  
  public FourComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    DependencyScope scope = (DependencyScope)o;
    InjectionParameters parameters = (InjectionParameters)o1;
    // Each lookup uses null for both trailing arguments, so only the class key selects the
    // instance.
    Object object = scope.get(ClassReflection.classOf(BasePreferenceController.Payload.class), null, null);
    BasePreferenceController.Payload payload = (BasePreferenceController.Payload)object;
    object = scope.get(ClassReflection.classOf(SettingsHolder.class), null, null);
    SettingsHolder settingsHolder = (SettingsHolder)object;
    object = scope.get(ClassReflection.classOf(ViewFilter.class), null, null);
    ViewFilter viewFilter = (ViewFilter)object;
    object = scope.get(ClassReflection.classOf(DockLayout.class), null, null);
    // The DockLayout is cast inline because it is the last constructor argument.
    return new ScreenComposer(payload, settingsHolder, viewFilter, (DockLayout)object);
  }
}
