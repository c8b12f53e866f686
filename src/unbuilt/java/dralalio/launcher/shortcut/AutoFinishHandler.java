package dralalio.launcher.shortcut;

import app.di.LambdaBase;
import app.di.TwoArgFunction;
import app.di.UnitObject;

/**
 * Closes the activity when invoked, but only while it is marked dismissable.
 */
public final class AutoFinishHandler extends LambdaBase implements TwoArgFunction {
    public final AddItemActivity activity;

    public AutoFinishHandler(AddItemActivity addItemActivity) {
        super(2);
        this.activity = addItemActivity;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The widget request path clears this flag, so this call then does nothing.
        if (this.activity.dismissable) {
            this.activity.finish();
        }
        return UnitObject.instance;
    }
}
