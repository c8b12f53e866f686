package app.di;

import android.view.View;

/**
 * Click handler for the negative toggle button, the mirror image of ToggleClickLambda. When
 * current is true it asks to disable; otherwise it keeps the disabled state. Null callbacks do
 * nothing.
 */
public final class ToggleClickInverseLambda extends LambdaBase implements OneArgFunction {
  public final boolean $current;
  public final OneArgFunction<Boolean, UnitObject> $onToggle;
  public final ZeroArgFunction<UnitObject> $onKeep;

  public ToggleClickInverseLambda(boolean current, OneArgFunction<? super Boolean, UnitObject> onToggle, ZeroArgFunction<UnitObject> onKeep) {
    super(1);
    this.$current = current;
    this.$onToggle = (OneArgFunction<Boolean, UnitObject>) onToggle;
    this.$onKeep = onKeep;
  }

  @Override
  public Object invoke(Object value) {
    View view = (View) value;
    if (this.$current) {
      OneArgFunction<Boolean, UnitObject> onToggle = this.$onToggle;
      if (onToggle != null) {
        // Disabling always passes false, whatever the prior value.
        onToggle.invoke(Boolean.FALSE);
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
