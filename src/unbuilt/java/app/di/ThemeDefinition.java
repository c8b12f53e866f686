package app.di;

/**
 * Factory for ThemeScreen that ignores params.
 */
public final class ThemeDefinition extends FunctionWithArity implements BinaryFunction {
  final public static ThemeDefinition INSTANCE = new ThemeDefinition();

  public ThemeDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Only a RequestContext is resolved, by class with no qualifier.
        return new ThemeScreen((RequestContext)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(RequestContext.class), null, null));
    }
}
