/*
 * Builds a GestureScreen from the single BasePreferenceController.Payload bound in the Koin scope
 * passed first; the second argument is ignored.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class GestureDefinition extends Lambda implements Function2 {
  final public static GestureDefinition INSTANCE = new GestureDefinition();

  public GestureDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Throws ClassCastException if the first argument is not a Koin Scope.
        return new GestureScreen((BasePreferenceController.Payload)((Scope)scope).get(Reflection.getOrCreateKotlinClass(BasePreferenceController.Payload.class), null, null));
    }
}
