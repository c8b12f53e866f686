/*
 * Builds a DataSource2 from the one LauncherItem.Dependencies bound in the Koin scope given as the
 * first argument; the second argument is ignored.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SettingsDefinition extends Lambda implements Function2 {
  final public static SettingsDefinition INSTANCE = new SettingsDefinition();

  public SettingsDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
    // A missing binding makes the lookup fail, so no DataSource2 is created.
    return new DataSource2((LauncherItem.Dependencies)
        ((Scope)scope).get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null));
  }
}
