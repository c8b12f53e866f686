/*
 * One-argument function that casts its argument to View, ignores it, calls perform on the wrapped
 * ActionHandler and returns Unit.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewAction extends Lambda implements Function1 {
    public final ActionHandler action;

    public ViewAction(ActionHandler action2) {
        super(1);
        this.action = action2;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-View argument fails this cast before the action runs.
        View view = (View) obj;
        this.action.perform();
        return Unit.INSTANCE;
    }
}
