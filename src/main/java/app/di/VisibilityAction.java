package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A two-argument callback that receives a view and a boolean, ignores both, closes the sheet and
 * shows home, where the favourites are edited.
 */
public final class VisibilityAction extends Lambda implements Function2 {
    public final ScreenNavigator host;

    public VisibilityAction(ScreenNavigator host) {
        super(2);
        this.host = host;
    }

    @Override
    public Object invoke(Object first, Object second) {
        View view = (View) first;
        ((Boolean) second).booleanValue();
        // The sheet is closed before home is shown.
        this.host.router.dismissAll(false);
        host.panel.showHome();
        return Unit.INSTANCE;
    }
}
