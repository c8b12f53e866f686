package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** The calendar sheet's "Show date" switch (CalendarPreferenceSetup): the header's date shows while on. */
public final class ShowDateToggle extends Lambda implements Function2 {
    public final ScreenNavigator owner;

    public ShowDateToggle(ScreenNavigator owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object view, Object checked) {
        PreferenceUtils.putBooleanPref(this.owner.prefs, "dralalio.launcher.key.SHOW_CALENDAR", (Boolean) checked);
        return Unit.INSTANCE;
    }
}
