package app.di;

import android.view.View;

/**
 * Adapts an ActionHandler to a one-argument function that always returns the unit object.
 */
public final class ViewAction extends LambdaBase implements UnaryFunction {
    public final ActionHandler action;

    public ViewAction(ActionHandler action2) {
        super(1);
        this.action = action2;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        this.action.perform();
        return UnitObject.instance;
    }
}
