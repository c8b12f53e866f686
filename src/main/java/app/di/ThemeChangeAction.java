/*
 * Handles a two-argument callback whose second argument is a collection of selected integers,
 * where -1 turns on the black dark theme and the first other value becomes the dark background
 * mode. Both choices are saved to shared preferences. A change to the black choice also notifies
 * colour listeners and recreates the activity, and the held background mode is compared so an
 * unchanged mode is not rewritten.
 */
package app.di;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThemeChangeAction extends Lambda implements Function2 {
    public final WallpaperSettings settingsHolder;
    /**
     * Held weakly so the callback does not keep a finished activity alive, and recreation is
     * skipped once the reference has been cleared.
     */
    public final WeakReference<? extends Activity> activityRef;
    public final int backgroundMode;

    public ThemeChangeAction(
            WallpaperSettings settings,
            WeakReference<? extends Activity> weakReference,
            int backgroundMode) {
        super(2);
        this.settingsHolder = settings;
        this.activityRef = weakReference;
        this.backgroundMode = backgroundMode;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Collection collection = (Collection) o1;
        // -1 in the selection stands for the black dark theme, any other value is the background mode
        boolean useBlack = collection.contains(-1);
        WallpaperSettings wallpaperSettings = this.settingsHolder;
        boolean current = wallpaperSettings.useBlackAsDarkTheme;
        if (useBlack != current) {
            if (current != useBlack) {
                wallpaperSettings.useBlackAsDarkTheme = useBlack;
                PreferenceUtils.putBooleanPref(wallpaperSettings.prefs, "dralalio.launcher.key.USE_BLACK_AS_DARK_THEME", useBlack);
            }
            // Recreation happens only when the black choice changed and the activity is still
            // present and alive.
            Activity activity = this.activityRef.get();
            if (activity != null && ActivityState.isAlive(activity)) {
                WallpaperSettings settings = this.settingsHolder;
                settings.notifyColorChanged();
                ActivityCompat.recreate(activity);
            }
        }
        // Takes the first value other than -1, so a selection of {-1, 2} gives mode 2. If there is
        // none, the exception is thrown after any black-theme change has already been saved.
        for (Number number : (Collection<Number>) collection) {
            if (number.intValue() != -1) {
                int intValue = number.intValue();
                if (this.backgroundMode != intValue) {
                    SharedPreferences.Editor editor = this.settingsHolder.prefs.edit();
                    editor.putInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", intValue);
                    editor.apply();
                    this.settingsHolder.updateDarkBackgroundState();
                }
                return Unit.INSTANCE;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
