/*
 * A single shared supplier that returns the settings of the current featureFlags value on every
 * get.
 */
package app.di;

public final class DefaultSettingsProvider implements Supplier {
   public static final DefaultSettingsProvider instance = new DefaultSettingsProvider();

   @Override
   public final Object get() {
      return SettingsRegistry.featureFlags.get().getSettings();
   }
}
