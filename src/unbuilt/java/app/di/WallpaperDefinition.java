package app.di;

/**
 * Factory for WallpaperScreen that ignores params.
 */
public final class WallpaperDefinition extends FunctionWithArity implements BinaryFunction {
  final public static WallpaperDefinition INSTANCE = new WallpaperDefinition();

  public WallpaperDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
    // Needs only Config, looked up by class with no qualifier.
    return new WallpaperScreen((Config)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Config.class), null, null));
  }
}
