package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

/**
 * Koin-style provider for the BackupTasks. It has two parameters: the resolving Scope and the
 * ParametersHolder, which this provider never reads. The variable name marks it as a single
 * definition, so the scope resolves it once and shares the instance.
 */
public final class PageCacheDefinition extends Lambda implements Function2 {
   public static final PageCacheDefinition INSTANCE = new PageCacheDefinition();

   public PageCacheDefinition() {
      // The arity passed to Lambda must stay 2 to match Function2.invoke(receiver, argument).
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      Scope $this$single = (Scope) receiver;
      ParametersHolder it = (ParametersHolder) argument;
      Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      UserResolver userResolver = (UserResolver)$this$single.get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null);
      LabelFormatter labelFormatter = (LabelFormatter)$this$single.get(Reflection.getOrCreateKotlinClass(LabelFormatter.class), null, null);
      IconShapeManager iconShapeManager = (IconShapeManager)$this$single.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null);
      // Arguments must follow the BackupTasks constructor's parameter order. The UserResolver
      // binding is the AppConfig singleton; IconPacks is resolved inline as the last argument.
      BackupTasks eventStore = new BackupTasks(context, (AppConfig) userResolver, labelFormatter, iconShapeManager, (IconPacks)$this$single.get(Reflection.getOrCreateKotlinClass(IconPacks.class), null, null));
      return eventStore;
   }
}
