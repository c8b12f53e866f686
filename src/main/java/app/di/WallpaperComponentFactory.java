/*
 * Defines a two-argument Koin factory function exposed as a stateless singleton INSTANCE; each
 * invoke resolves two bindings from the given Scope in ResultPair's constructor order and builds a
 * fresh pair.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Pairs ActivityHooks with WallpaperController into a ResultPair (the tile holders' pair); no parameters
 * are consumed.
 */
public final class WallpaperComponentFactory extends Lambda implements Function2 {
  public static final WallpaperComponentFactory INSTANCE = new WallpaperComponentFactory();
  
  public WallpaperComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope)o;
    ParametersHolder parameters = (ParametersHolder)o1;
    // ActivityHooks is resolved first, so if it is unbound the WallpaperController lookup never
    // runs.
    Object object = scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null);
    ActivityHooks hooks = (ActivityHooks)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null);
    return new ResultPair(hooks, (WallpaperController)object);
  }
}
