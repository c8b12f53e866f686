package app.di;

/**
 * Factory for ServiceDefinitionE, which needs a single LaunchLogger resolved from the scope.
 */
public final class SettingsDefinition extends FunctionWithArity implements BinaryFunction {
  final public static SettingsDefinition INSTANCE = new SettingsDefinition();

  public SettingsDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
    // The nested LauncherItem.LaunchLogger class is the lookup key, so binding a different logger
    // type would not satisfy it.
    return new ServiceDefinitionE((LauncherItem.LaunchLogger)
        ((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(LauncherItem.LaunchLogger.class), null, null));
  }
}
