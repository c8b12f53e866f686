/*
 * Koin factory function of two arguments that resolves a PurchaseSheetView.Payload from the given
 * scope and wraps it in a new PurchaseSheetProvider on each call; the shared INSTANCE holds no
 * state.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ProviderFactory extends Lambda implements Function2 {
  public static final ProviderFactory INSTANCE = new ProviderFactory();
  
  public ProviderFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope)o;
    ParametersHolder parameters = (ParametersHolder)o1;
    // No qualifier and no parameters are passed, so the unqualified payload definition is used;
    // the ParametersHolder is cast but not read.
    PurchaseSheetView.Payload payload = (PurchaseSheetView.Payload)scope.get(Reflection.getOrCreateKotlinClass(PurchaseSheetView.Payload.class), null, null);
    return new PurchaseSheetProvider(payload);
  }
}
