/*
 * Click handler for the positive button of an enable toggle, the mirror of the negative one. When
 * the setting is off, a click calls onToggle(true); when it is on, the click runs onKeep. A null
 * callback is skipped, and the handler returns Unit.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class ToggleClickLambda extends Lambda implements Function1 {
  /**
   * The setting's state when the sheet was built; the handler never updates it.
   */
  public final boolean $current;
  public final Function1<Boolean, Unit> $onToggle;
  public final Function0<Unit> $onKeep;

  public ToggleClickLambda(boolean current, Function1<? super Boolean, Unit> onToggle, Function0<Unit> onKeep) {
    super(1);
    this.$current = current;
    this.$onToggle = (Function1<Boolean, Unit>) onToggle;
    this.$onKeep = onKeep;
  }

  @Override
  public Object invoke(Object value) {
    View view = (View) value;
    if (!this.$current) {
      Function1<Boolean, Unit> onToggle = this.$onToggle;
      if (onToggle != null) {
        onToggle.invoke(Boolean.TRUE);
      }
    } else {
      Function0<Unit> onKeep = this.$onKeep;
      if (onKeep != null) {
        onKeep.invoke();
      }
    }
    return Unit.INSTANCE;
  }
}
