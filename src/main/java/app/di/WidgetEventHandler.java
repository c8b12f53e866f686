/*
 * Handles one event for the font settings and ignores its first argument. A FontSetId of type 1 or
 * 3 opens a dialog through the model's eventSink and returns at once. Any other event that is not
 * equal to eventFilter is cast to FontOption and handed to a FontPickHandler coroutine launched in
 * the model's scope.
 */
package app.di;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@SuppressWarnings("all")
public final class WidgetEventHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
   public final SettingsState model;
   public final FontSetId eventFilter;

   @SuppressWarnings("all")
   public WidgetEventHandler(final SettingsState model, final FontSetId eventFilter) {
      // Arity 2 matches the two arguments of Function2.
      super(2);
      this.model = model;
      this.eventFilter = eventFilter;
   }

   @Override
   public Unit invoke(final Object $this$Widget, final Object event) {
      if (event instanceof FontSetId) {
         switch (((FontSetId) event).getType()) {
            case 1:
               DialogHelper.Companion.showDialog(
                  this.model.eventSink,
                  new DirectorySelectionCallback(this.model)
               );
               return Unit.INSTANCE;
            // Other FontSetId types fall out of the switch to the equality check below.
            default:
               break;
            case 3:
               SettingsState state = this.model;
               DialogHelper.Companion.showDialog(
                  state.eventSink,
                  new FontDialogBuilder(state)
               );
               return Unit.INSTANCE;
         }
      }

      // Any other event that differs from the current one is handled asynchronously
      if (!Intrinsics.areEqual(this.eventFilter, event)) {
         BuildersKt.launch(
            this.model.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FontPickHandler((FontOption) event, this.model, null)
         );
      }

      return Unit.INSTANCE;
   }
}
