package app.di;

/**
 * Factory for GestureScreen that needs one dependency.
 */
public final class GestureDefinition extends FunctionWithArity implements BinaryFunction {
  final public static GestureDefinition INSTANCE = new GestureDefinition();

  public GestureDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // The lookup key is the nested BasePreferenceController.Payload class, so that exact type
        // must be bound in the scope.
        return new GestureScreen((BasePreferenceController.Payload)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(BasePreferenceController.Payload.class), null, null));
    }
}
