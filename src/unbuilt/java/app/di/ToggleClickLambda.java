package app.di;

import android.view.View;

/**
 * Click handler for the positive toggle button. When the item is already enabled it keeps that
 * state; otherwise it asks to enable. Either callback may be null, in which case nothing happens.
 */
public final class ToggleClickLambda extends LambdaBase implements OneArgFunction {
  public final boolean $current;
  public final OneArgFunction<Boolean, UnitObject> $onToggle;
  public final ZeroArgFunction<UnitObject> $onKeep;

  public ToggleClickLambda(boolean current, OneArgFunction<? super Boolean, UnitObject> onToggle, ZeroArgFunction<UnitObject> onKeep) {
    super(1);
    this.$current = current;
    this.$onToggle = (OneArgFunction<Boolean, UnitObject>) onToggle;
    this.$onKeep = onKeep;
  }

  @Override
  public Object invoke(Object value) {
    View view = (View) value;
    if (!this.$current) {
      OneArgFunction<Boolean, UnitObject> onToggle = this.$onToggle;
      if (onToggle != null) {
        // Enabling always passes true, never the inverse of current.
        onToggle.invoke(Boolean.TRUE);
      }
    } else {
      ZeroArgFunction<UnitObject> onKeep = this.$onKeep;
      if (onKeep != null) {
        onKeep.invoke();
      }
    }
    return UnitObject.instance;
  }
}
