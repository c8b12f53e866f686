package app.di;

/**
 * Wraps the scope's OverlayState in a new TokenStore each time it is invoked.
 */
public final class SingleComponentFactory extends FunctionBase implements BinaryFunction {
  public static final SingleComponentFactory INSTANCE = new SingleComponentFactory();
  
  public SingleComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    DependencyScope scope = (DependencyScope)o;
    InjectionParameters parameters = (InjectionParameters)o1;
    Object object = scope.get(ClassReflection.classOf(OverlayState.class), null, null);
    // A missing or mistyped OverlayState binding surfaces here.
    return new TokenStore((OverlayState)object);
  }
}
