package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The home widget sheet's battery switch: stores the choice; the battery is a Pro feature, so without
 * Pro switching it on shows the Pro preview instead.
 */
public final class BatteryAction extends Lambda implements Function2 {
    public final ScreenNavigator owner;

    public BatteryAction(ScreenNavigator owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object first, Object second) {
        View view = (View) first;
        boolean checked = ((Boolean) second).booleanValue();
        if (checked && !this.owner.features.isPro()) {
            this.owner.notifications.getFeaturePreview(true, NotificationSurface.BOTTOM_HSI).clickListener.onClick(view);
        } else {
            PreferenceUtils.putBooleanPref(this.owner.prefs, "dralalio.launcher.key.SHOW_BATTERY", checked);
        }
        return Unit.INSTANCE;
    }
}
