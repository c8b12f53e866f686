package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The home widget sheet's calendar tile: opens the calendar sheet (CalendarPreferenceSetup: the
 * date, the home events and the calendar filter).
 */
public final class CalendarAction extends Lambda implements Function2 {
    public final ScreenNavigator owner;

    public CalendarAction(ScreenNavigator owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object first, Object second) {
        View view = (View) first;
        boolean checked = ((Boolean) second).booleanValue();
        this.owner.router.showList(new CalendarPreferenceSetup(this.owner));
        return Unit.INSTANCE;
    }
}
