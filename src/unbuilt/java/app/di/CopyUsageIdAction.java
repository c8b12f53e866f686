package app.di;

import dralalio.launcher.R;

/**
 * Configures a dialog that shows the usage id, with copy and reset actions; the argument must be a
 * DialogBuilder or the cast fails.
 */
public final class CopyUsageIdAction extends LambdaBase implements SingleArgFunction {
   public final PurchaseRepository host;

   public CopyUsageIdAction(PurchaseRepository host) {
      super(1);
      this.host = host;
   }

   @Override
   public Object invoke(Object o) {
      DialogBuilder dialog = (DialogBuilder) o;
      PurchaseRepository repository = this.host;
      dialog.setTitle("UsageId");
      UsageModel model = new UsageModel(repository.getPreferences());
      // The icon key is tied to this model instance's hash, so each invocation yields its own key.
      ViewKey viewKey = new ViewKey(dialog.getContext(), model.hashCode());
      // Resolve from the host's own scope when it has one, otherwise from the root scope
      Scope scope;
      if ((Object) repository instanceof ScopeHolder) {
         scope = ((ScopeHolder) (Object) repository).getScope();
      } else {
         scope = repository.getKoin().scopeRegistry.rootScope;
      }

      dialog.setIcon(IconCache.Defaults.getBadgeIcon$default(((IconShapeManager) scope.get(QualifierHelper.createKotlinClass(IconShapeManager.class), null, null)).getOrCreateIconCache(), viewKey, null, false, 4, null), false);
      // The same string is both displayed and copied, so the two always match.
      String usageId = model.usageId.toString();
      DialogBuilder.UiControllerDefaults.setMessage$default(dialog, usageId, false, 2, null);
      DialogBuilder.UiControllerDefaults.addButton$default(dialog, R.string.button_copy, 0, false, false, new CopyAction(usageId, null), 14, null);
      // Reset receives the model itself, not the string, so it acts on the model behind this
      // dialog.
      dialog.setActionButton("Reset", new ResetAction(model, null));
      return UnitObject.instance;
   }
}
