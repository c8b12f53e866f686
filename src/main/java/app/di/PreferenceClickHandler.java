/*
 * A two-argument click callback on a View and a Boolean: with Pro it applies a NavigatorToggle
 * built from the shared ScreenNavigator, otherwise it asks the navigator's router to show a
 * dialog.
 */
package app.di;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PreferenceClickHandler extends Lambda implements Function2 {
    public final ScreenNavigator state;

    public PreferenceClickHandler(ScreenNavigator screenNavigator) {
        // The arity of 2 matches the View and Boolean that invoke casts from its arguments.
        super(2);
        this.state = screenNavigator;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        ((Boolean) obj2).booleanValue();
        ScreenNavigator navigator = state;
        NavigatorToggle toggle = new NavigatorToggle(navigator);
        // Without Pro the filter is not opened here; the Pro preview's dialog is shown instead.
        if (navigator.features.isPro()) {
            toggle.apply();
        } else {
            navigator.router.show(true, null, new PreferenceDialogCallback(dralalio.launcher.R.string.pref_calendar_filter, 0, navigator));
        }
        // Unit.INSTANCE is Kotlin's empty result for a callback with no return value.
        return Unit.INSTANCE;
    }
}
