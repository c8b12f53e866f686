/*
 * Builds a DisplayDependencies from twelve unqualified scope bindings, resolved by invoke in
 * constructor order and held in locals until the final call. Several of these types, such as
 * DockLayout, ActivityHooks, ResultHandler and WallpaperController, are also requested by other
 * factories in this package, so each factory gets whatever instance the scope's own registration
 * yields. The ParametersHolder is only cast.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class TwelveComponentFactory extends Lambda implements Function2 {
  public static final TwelveComponentFactory INSTANCE = new TwelveComponentFactory();
  
  public TwelveComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope)o;
    ParametersHolder parameters = (ParametersHolder)o1;
    // Lookup is keyed by the KClass of each type, here the nested
    // BasePreferenceController.Payload, with a null qualifier so only the default binding matches.
    Object object = scope.get(Reflection.getOrCreateKotlinClass(BasePreferenceController.Payload.class), null, null);
    BasePreferenceController.Payload payload = (BasePreferenceController.Payload)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null);
    CoinFlipSettings settings = (CoinFlipSettings)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null);
    ActivityHooks context = (ActivityHooks)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null);
    DockLayout dock = (DockLayout)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(IconPackViewModel.class), null, null);
    IconPackViewModel viewModel = (IconPackViewModel)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null);
    WallpaperController wallpaper = (WallpaperController)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(ResultHandler.class), null, null);
    ResultHandler result = (ResultHandler)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null);
    NetworkStatus network = (NetworkStatus)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
    PreferenceStore store = (PreferenceStore)object;
    // A mismatch between a binding and its cast, for example a ContextBoundService slot bound to
    // another type, throws ClassCastException at that step.
    object = scope.get(Reflection.getOrCreateKotlinClass(ContextBoundService.class), null, null);
    ContextBoundService serviceMonitor = (ContextBoundService)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(IconAssistantController.class), null, null);
    IconAssistantController iconAssistant = (IconAssistantController)object;
    // ShapeProvider is cast inline as the twelfth argument; DisplayDependencies takes its
    // arguments by position.
    object = scope.get(Reflection.getOrCreateKotlinClass(ShapeProvider.class), null, null);
    return new DisplayDependencies(payload, settings, context, dock, viewModel, wallpaper, result, network, store, serviceMonitor, iconAssistant, (ShapeProvider)object);
  }
}
