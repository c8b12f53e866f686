/*
 * Combines the scope's SubscriptionPrefs and TaskCallback into a new ServicePair each time the
 * Koin definition runs; neither lookup uses a qualifier or parameters, and the ParametersHolder
 * argument goes unused.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ServicePairFactory extends Lambda implements Function2 {
  public static final ServicePairFactory INSTANCE = new ServicePairFactory();
  
  public ServicePairFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope)o;
    ParametersHolder parameters = (ParametersHolder)o1;
    Object object = scope.get(Reflection.getOrCreateKotlinClass(SubscriptionPrefs.class), null, null);
    SubscriptionPrefs prefs = (SubscriptionPrefs)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(TaskCallback.class), null, null);
    // Each cast throws ClassCastException if the scope returns an object of another type.
    return new ServicePair(prefs, (TaskCallback)object);
  }
}
