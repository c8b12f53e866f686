package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The home widget sheet's "move home widget" tile: swaps the home widget with the clock (the
 * stored SWAP_CLOCK_WITH_WIDGET flips; the home screen reorders itself on the change).
 */
public final class MoveWidgetAction extends Lambda implements Function2 {
    public final ScreenNavigator owner;
    public final boolean editing;

    public MoveWidgetAction(ScreenNavigator owner, boolean editing) {
        super(2);
        this.owner = owner;
        this.editing = editing;
    }

    @Override
    public Object invoke(Object first, Object second) {
        View view = (View) first;
        boolean checked = ((Boolean) second).booleanValue();
        boolean swapped = this.owner.prefs.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false);
        PreferenceUtils.putBooleanPref(this.owner.prefs, "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", !swapped);
        return Unit.INSTANCE;
    }
}
