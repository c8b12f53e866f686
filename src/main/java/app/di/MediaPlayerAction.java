package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The home widget sheet's media player switch: stores the choice; switched on without notification
 * access (which the media sessions need), it asks for that access.
 */
public final class MediaPlayerAction extends Lambda implements Function2 {
    public final boolean mediaAvailable;
    public final ScreenNavigator owner;
    public final ListBuilder.Builder builder;

    public MediaPlayerAction(boolean mediaAvailable, ScreenNavigator owner, ListBuilder.Builder builder) {
        super(2);
        this.mediaAvailable = mediaAvailable;
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public Object invoke(Object first, Object second) {
        View view = (View) first;
        boolean checked = ((Boolean) second).booleanValue();
        PreferenceUtils.putBooleanPref(this.owner.prefs, "dralalio.launcher.key.SHOW_MEDIA_PLAYER", checked);
        if (checked && !this.mediaAvailable) {
            this.owner.fonts.showPermissionDialog();
        }
        return Unit.INSTANCE;
    }
}
