/*
 * Supplies a Koin definition function that resolves the IconShapeManager from the scope and wraps
 * it in a new ShapeProvider, one per invocation.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Two-argument Koin definition that builds an {@link IconShapeHolder} from the {@link IconShapeManager} in the scope.
 */
public final class ScopedDependencyFactory extends Lambda implements Function2 {
   /**
    * The class has no state, so one instance serves all calls.
    */
   public static final ScopedDependencyFactory INSTANCE = new ScopedDependencyFactory();

   public ScopedDependencyFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObj, Object paramsObj) {
      Scope scope = (Scope)scopeObj;
      ParametersHolder params = (ParametersHolder)paramsObj;
      // A null qualifier and null parameters select the unqualified IconShapeManager binding.
      return new ShapeProvider((IconShapeManager)scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null));
   }
}
