/*
 * Builds a WallpaperScreen from the Config bound in the Koin scope passed first; the second
 * argument is ignored.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class WallpaperDefinition extends Lambda implements Function2 {
  final public static WallpaperDefinition INSTANCE = new WallpaperDefinition();

  public WallpaperDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
    // The lookup passes no qualifier, so it takes the unqualified Config binding.
    return new WallpaperScreen((Config)((Scope)scope).get(Reflection.getOrCreateKotlinClass(Config.class), null, null));
  }
}
