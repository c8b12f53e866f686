package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The calendar sheet's "Events on home" switch (CalendarPreferenceSetup): a Pro feature, so a free
 * user turning it on meets the Pro preview; otherwise the events are turned on (asking for calendar
 * access) or off.
 */
public final class CalendarEventsToggle extends Lambda implements Function2 {
    public final ScreenNavigator owner;

    public CalendarEventsToggle(ScreenNavigator owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object view, Object checked) {
        boolean enabled = (Boolean) checked;
        if (enabled && !this.owner.features.isPro()) {
            this.owner.notifications.getFeaturePreview(true, NotificationSurface.BOTTOM_HSI).clickListener.onClick((View) view);
        } else {
            this.owner.calendar.setHomeEventsEnabled(enabled);
        }
        return Unit.INSTANCE;
    }
}
