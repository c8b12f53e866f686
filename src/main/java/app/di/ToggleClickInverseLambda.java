/*
 * Click handler for the negative button of an enable toggle. When the setting is currently on, a
 * click calls onToggle(false); when it is off, the click runs onKeep. A null callback is skipped,
 * and the handler always returns Unit.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class ToggleClickInverseLambda extends Lambda implements Function1 {
  /**
   * The setting's state when the sheet was built; it stays fixed for as long as the handler
   * exists.
   */
  public final boolean $current;
  public final Function1<Boolean, Unit> $onToggle;
  public final Function0<Unit> $onKeep;

  public ToggleClickInverseLambda(boolean current, Function1<? super Boolean, Unit> onToggle, Function0<Unit> onKeep) {
    super(1);
    this.$current = current;
    this.$onToggle = (Function1<Boolean, Unit>) onToggle;
    this.$onKeep = onKeep;
  }

  @Override
  public Object invoke(Object value) {
    View view = (View) value;
    if (this.$current) {
      Function1<Boolean, Unit> onToggle = this.$onToggle;
      if (onToggle != null) {
        onToggle.invoke(Boolean.FALSE);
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
