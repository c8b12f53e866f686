package app.di;

/**
 * Builds a PurchaseSheetProvider from the scope's PurchaseSheetView.Payload; the injection
 * parameters are cast but never read.
 */
public final class ProviderFactory extends FunctionBase implements BinaryFunction {
  public static final ProviderFactory INSTANCE = new ProviderFactory();
  
  public ProviderFactory() {
    // Arity 2 matches invoke(scope, parameters); every factory here passes the same count.
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    DependencyScope scope = (DependencyScope)o;
    InjectionParameters parameters = (InjectionParameters)o1;
    PurchaseSheetView.Payload payload = (PurchaseSheetView.Payload)scope.get(ClassReflection.classOf(PurchaseSheetView.Payload.class), null, null);
    return new PurchaseSheetProvider(payload);
  }
}
