/*
 * Builds a ThemeScreen from the RequestContext bound in the Koin scope passed first, ignoring the
 * second argument.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ThemeDefinition extends Lambda implements Function2 {
  /**
   * Stateless, so one shared instance serves every registration.
   */
  final public static ThemeDefinition INSTANCE = new ThemeDefinition();

  public ThemeDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        return new ThemeScreen((RequestContext)((Scope)scope).get(Reflection.getOrCreateKotlinClass(RequestContext.class), null, null));
    }
}
