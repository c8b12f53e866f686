package app.di;

/**
 * A stateless singleton supplier whose getValue returns the current value held by the
 * SettingSuppliers source.
 */
public final class ProviderSingleton
  implements Supplier {
  public static final ProviderSingleton INSTANCE = new ProviderSingleton();
  
  @Override
  public final Object getValue() {
    RegistryEntry entry = Registry.DEFAULT;
    return ((SettingValue)SettingSuppliers.Source.INSTANCE.getValue()).getValue();
  }
}
