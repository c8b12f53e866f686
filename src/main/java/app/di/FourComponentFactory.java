/*
 * Creates a new CommunityDependencies on each invoke from four unqualified scope bindings,
 * resolved in the constructor's argument order; the ParametersHolder is cast and then left unused.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class FourComponentFactory extends Lambda implements Function2 {
  public static final FourComponentFactory INSTANCE = new FourComponentFactory();
  
  public FourComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope)o;
    ParametersHolder parameters = (ParametersHolder)o1;
    // The lookup key is the nested BasePreferenceController.Payload type, so a binding registered
    // only for the outer class would not satisfy it.
    Object object = scope.get(Reflection.getOrCreateKotlinClass(BasePreferenceController.Payload.class), null, null);
    BasePreferenceController.Payload payload = (BasePreferenceController.Payload)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(CreditsInfo.class), null, null);
    CreditsInfo settingsHolder = (CreditsInfo)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(ViewFilter.class), null, null);
    ViewFilter viewFilter = (ViewFilter)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null);
    // The last dependency is cast inline as the fourth constructor argument instead of being held
    // in a local.
    return new CommunityDependencies(payload, settingsHolder, viewFilter, (DockLayout)object);
  }
}
