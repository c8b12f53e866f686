package app.di;

/**
 * Combines SubscriptionPrefs and a TaskCallback into a ServicePair, in that order, with both taken
 * from the scope.
 */
public final class ServicePairFactory extends FunctionBase implements BinaryFunction {
  public static final ServicePairFactory INSTANCE = new ServicePairFactory();
  
  public ServicePairFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    DependencyScope scope = (DependencyScope)o;
    InjectionParameters parameters = (InjectionParameters)o1;
    Object object = scope.get(ClassReflection.classOf(SubscriptionPrefs.class), null, null);
    SubscriptionPrefs prefs = (SubscriptionPrefs)object;
    object = scope.get(ClassReflection.classOf(TaskCallback.class), null, null);
    // The TaskCallback binding must resolve to that exact type or the cast fails.
    return new ServicePair(prefs, (TaskCallback)object);
  }
}
