/*
 * Supplies a Koin definition function that returns a new common.ShortcutConfig on every invoke,
 * built from scope lookups that take no qualifier or parameters; the ParametersHolder is cast but
 * unused.
 */
package app.di;

import common.ShortcutConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Assembles a ShortcutConfig (first-commit HomeScreenController) from six scope entries, resolved one after another in its
 * constructor order.
 */
public final class SixComponentFactory extends Lambda implements Function2 {
  public static final SixComponentFactory INSTANCE = new SixComponentFactory();
  
  public SixComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope)o;
    ParametersHolder parameters = (ParametersHolder)o1;
    // ListController, HomeViewModel and LayoutSettings are fetched first; a missing binding for
    // any of them stops the call before later types are looked up.
    Object object = scope.get(Reflection.getOrCreateKotlinClass(ListController.class), null, null);
    ListController homeRepository = (ListController)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, null);
    HomeViewModel viewModel = (HomeViewModel)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(LayoutSettings.class), null, null);
    LayoutSettings screen = (LayoutSettings)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null);
    DockLayout dock = (DockLayout)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(ResultHandler.class), null, null);
    ResultHandler panel = (ResultHandler)object;
    // CoinFlipSettings is also pulled by TwelveComponentFactory; the inline cast makes it the
    // sixth constructor argument.
    object = scope.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null);
    return new ShortcutConfig(homeRepository, viewModel, screen, dock, panel, (CoinFlipSettings)object);
  }
}
