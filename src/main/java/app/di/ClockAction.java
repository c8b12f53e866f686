/*
 * Switch listener that receives the toggled view and its new checked state, and writes that state
 * straight to the owner's preferences under the SHOW_CLOCK key.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The home widget sheet's clock switch: stores whether the home clock shows.
 */
public final class ClockAction extends Lambda implements Function2 {
    public final ScreenNavigator owner;

    public ClockAction(ScreenNavigator owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object first, Object second) {
        View view = (View) first;
        // The second argument must be a Boolean; a null or any other type throws here, before
        // anything is stored.
        boolean checked = ((Boolean) second).booleanValue();
        PreferenceUtils.putBooleanPref(this.owner.prefs, "dralalio.launcher.key.SHOW_CLOCK", checked);
        return Unit.INSTANCE;
    }
}
