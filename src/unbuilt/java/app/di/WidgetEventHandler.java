package app.di;

/**
 * Receives settings events for a widget; types 1 and 3 open dialogs, anything else differing from
 * eventFilter is launched asynchronously.
 */
@SuppressWarnings("all")
public final class WidgetEventHandler extends LambdaBase implements BinaryFunction {
   public final SettingsState model;
   public final SettingsEvent eventFilter;

   @SuppressWarnings("all")
   public WidgetEventHandler(final SettingsState model, final SettingsEvent eventFilter) {
      super(2);
      this.model = model;
      this.eventFilter = eventFilter;
   }

   @Override
   public Object invoke(final Object $this$Widget, final Object event) {
      // Event types other than 1 and 3 fall through to the asynchronous path below, as does any
      // non-SettingsEvent.
      if (event instanceof SettingsEvent) {
         switch (((SettingsEvent) event).type) {
            case 1:
               DialogHelper.DialogHelperCompanion.showDialog$default(
                  this.model.eventSink,
                  false,
                  null,
                  new DirectorySelectionCallback(this.model),
                  3,
                  null
               );
               return UnitObject.instance;
            default:
               break;
            case 3:
               SettingsState state = this.model;
               DialogHelper.DialogHelperCompanion.showDialog$default(
                  state.eventSink,
                  false,
                  null,
                  new ResetCallback(state),
                  3,
                  null
               );
               return UnitObject.instance;
         }
      }

      // Any other event that differs from the current one is handled asynchronously
      if (!StringUtils.areEqual(this.eventFilter, event)) {
         // The cast assumes every event reaching here is a SettingsAction; any other type throws
         // ClassCastException.
         CoroutineLauncher.launch$default(
            this.model.scope, null, 0, new FontChangeHandler((SettingsAction) event, this.model, null), 3, null
         );
      }

      return UnitObject.instance;
   }
}
