/*
 * Builds a WeatherDependencies from four objects resolved by class in the Koin scope given as the
 * first argument.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class IconPackDefinition extends Lambda implements Function2 {
  /**
   * A single stateless instance, shared by every registration that uses this definition.
   */
  final public static IconPackDefinition INSTANCE = new IconPackDefinition();

  public IconPackDefinition() {
    // Passes arity 2 to the Kotlin Lambda base, matching the scope and params arguments of invoke.
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Four lookups by class; their order must follow the WeatherDependencies constructor, and
        // params is ignored.
        return new WeatherDependencies((Context) ((Scope)scope).get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (CalendarObserver) ((Scope)scope).get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null), (IconPackLoader) ((Scope)scope).get(Reflection.getOrCreateKotlinClass(IconPackLoader.class), null, null), (UsageAnalyticsManager) ((Scope)scope).get(Reflection.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, null));
    }
}
