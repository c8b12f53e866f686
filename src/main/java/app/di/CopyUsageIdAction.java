/*
 * Fills in a dialog that shows the usage identifier built from the host's preferences, with a
 * badged icon, a copy button and a reset action. The icon cache comes from an icon shape manager
 * looked up in Koin before the dialog icon is set.
 */
package app.di;


import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class CopyUsageIdAction extends Lambda implements Function1 {
   public final DebugCommandHandler host;

   public CopyUsageIdAction(DebugCommandHandler host) {
      // Arity 1 matches Function1: the lambda takes only the dialog being configured.
      super(1);
      this.host = host;
   }

   @Override
   public Object invoke(Object o) {
      DialogSpec dialog = (DialogSpec) o;
      DebugCommandHandler repository = this.host;
      dialog.setTitle("UsageId");
      UsageModel model = new UsageModel(repository.getPreferences());
      ViewKey viewKey = new ViewKey(dialog.getContext(), model.hashCode());
      // Resolve from the host's own scope when it has one, otherwise from the root scope
      Scope scope;
      if ((Object) repository instanceof KoinScopeComponent) {
         scope = ((KoinScopeComponent) (Object) repository).getScope();
      } else {
         scope = repository.getKoin().getScopeRegistry().getRootScope();
      }

      dialog.setIcon(IconProvider2.IconProviderKt.badgeIconWithDefaults(((IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null)).getOrCreateIconCache(), viewKey, null, false, 4, null), false);
      // The identifier is converted once, so the message and the copy action share the same text.
      String usageId = model.getUuid().toString();
      dialog.setMessage(usageId, false);
      dialog.addButton(R.string.button_copy, 0, false, false, new CopyAction(usageId, null));
      dialog.setActionButton("Reset", new ResetAction(model, null));
      return Unit.INSTANCE;
   }
}
