/*
 * Provides a HistoryRepository built from two scope lookups, LauncherItem.Dependencies and then
 * IconLoader, and ignores the ParametersHolder argument. $this$factory is the receiver name Kotlin
 * gives a Koin factory block, so each resolution calls invoke and constructs a new repository.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class HistoryDefinition extends Lambda implements Function2 {
   public static final HistoryDefinition INSTANCE = new HistoryDefinition();

   public HistoryDefinition() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      Scope $this$factory = (Scope) receiver;
      ParametersHolder it = (ParametersHolder) argument;
      Object value = $this$factory.get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null);
      LauncherItem.Dependencies itemInfo = (LauncherItem.Dependencies)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(IconLoader.class), null, null);
      // Both lookups use the unqualified binding, and a missing one makes Koin throw before the
      // repository is built.
      HistoryRepository historyRepository = new HistoryRepository(itemInfo, (IconLoader)value);
      return historyRepository;
   }
}
