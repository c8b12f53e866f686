/*
 * Supplies a Koin definition function that resolves the Screen.Payload from the scope and passes
 * it to a new Reporter on each invocation.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Two-argument Koin definition that builds a {@link Reporter} from the {@link EntityStore.EntityDao} in the scope.
 */
public final class SingleDependencyFactory2 extends Lambda implements Function2 {
   /**
    * There are no fields, so one shared instance serves every call.
    */
   public static final SingleDependencyFactory2 INSTANCE = new SingleDependencyFactory2();

   public SingleDependencyFactory2() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObj, Object paramsObj) {
      Scope scope = (Scope)scopeObj;
      ParametersHolder params = (ParametersHolder)paramsObj;
      // A null qualifier and null parameters pick the default Screen.Payload binding.
      return new Reporter((Screen.Payload)scope.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null));
   }
}
