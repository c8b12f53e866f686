/*
 * Two-argument Kotlin function that applies a dark-text mode picked from a selection. It takes
 * exactly one numeric value. When that value differs from the mode captured at construction, it
 * applies the value to the wallpaper settings and stores it in shared preferences. It notifies of
 * a color change only if the resulting dark-text state flipped.
 */
package app.di;

import android.content.SharedPreferences;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DarkTextModeAction extends Lambda implements Function2 {
    public final WallpaperSettings settings;
    public final int mode;

    public DarkTextModeAction(WallpaperSettings settings, int mode) {
        super(2);
        this.settings = settings;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        ListBuilder selectionSheet = (ListBuilder) arg0;
        Collection<Number> values = ((Collection<Number>) arg1);
        // Exactly one value must be selected; an empty or multi-value collection throws
        // IllegalArgumentException.
        if (!(values.size() == 1)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        boolean initialState = settings.isDarkText();
        int newMode = ((Number) CollectionsKt.first(values)).intValue();
        if (mode != newMode) {
            settings.applyDarkTextMode(newMode);
            SharedPreferences.Editor editor = settings.prefs.edit();
            editor.putInt("dralalio.launcher.key.DARK_TEXT_MODE", newMode);
            editor.apply();
            // Comparing with the state read before applying means a mode change that leaves the
            // dark-text result the same fires no color notification.
            if (initialState != settings.isDarkText()) {
                settings.notifyColorChanged();
            }
        }
        return Unit.INSTANCE;
    }
}
