package app.di;

import android.view.View;

public final class PreferenceClickHandler extends LambdaBase implements SuspendFunction {
    public final ScreenNavigator state;

    public PreferenceClickHandler(ScreenNavigator screenNavigator) {
        super(2);
        this.state = screenNavigator;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        ((Boolean) obj2).booleanValue();
        ScreenNavigator navigator = state;
        NavigatorToggle toggle = new NavigatorToggle(navigator);
        // When the setting is off, the toggle is not applied here; a dialog carrying the navigator
        // is shown instead.
        if (navigator.settings.isEnabled()) {
            toggle.apply();
        } else {
            DialogHelperCompanion.showDialog(navigator.source, false, null, new PreferenceDialogCallback(dralalio.launcher.R.string.pref_calendar_filter, 0, navigator), 3, null);
        }
        return UnitObject.instance;
    }
}
