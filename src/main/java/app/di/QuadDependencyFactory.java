package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Two-argument Koin definition that builds a {@link RequestContext} from four dependencies resolved in the scope.
 */
public final class QuadDependencyFactory extends Lambda implements Function2 {
   /**
    * Shared stateless instance reused for every resolution of this definition.
    */
   public static final QuadDependencyFactory INSTANCE = new QuadDependencyFactory();

   public QuadDependencyFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scopeObj, Object paramsObj) {
      Scope scope = (Scope)scopeObj;
      ParametersHolder params = (ParametersHolder)paramsObj;
      // ParentModule is resolved from the scope here, so its own definition is also run if it
      // has not been created yet. A cycle back to RequestContext would fail resolution.
      return new RequestContext((ParentModule)scope.get(Reflection.getOrCreateKotlinClass(ParentModule.class), null, null), (ComponentScope.FeatureFlags)scope.get(Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, null), (NotificationDotsController)scope.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null), (IconAssistantController)scope.get(Reflection.getOrCreateKotlinClass(IconAssistantController.class), null, null));
   }
}
