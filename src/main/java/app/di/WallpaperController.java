package app.di;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.app.Activity;
import android.app.WallpaperColors;
import android.graphics.Point;
import android.os.IBinder;
import android.view.View;

import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;

public interface WallpaperController {
    Object updateColors(boolean firstFlag, boolean secondFlag, WallpaperColors wallpaperColors, Continuation<? super Unit> continuation);

    void onColorsChanged(boolean firstFlag, boolean secondFlag, WallpaperColors wallpaperColors);

    void showColorModeOptions(DialogHelper wallpaperSource, WeakReference<? extends Activity> weakReference);

    void onWallpaperClick(View view);

    void showDarkBackgroundOptions(DialogHelper wallpaperSource);

    void applyWallpaperOffset(IBinder iBinder);

    void setDarkTextFlag(Boolean loading);

    void sendWallpaperTap(IBinder iBinder, Point point);

    void addOnChangeListener(ChangeListener changeListener);

    CharSequence getBackgroundModeSummary();

    int getDetailsThemeRes();

    /** The theme of the sheets drawn on the wallpaper (TileSheetAdapter's name for getDetailsThemeRes). */
    default int getThemeResId() {
        return getDetailsThemeRes();
    }

    /** Whether the wallpaper is dark: its texts are light. */
    default boolean isDarkTheme() {
        return !isDarkText();
    }

    Boolean getDarkBackgroundLabelOrNull();

    int getExtrasThemeRes();

    int getTextColorModeRes();

    CharSequence getTextColorSummary();

    boolean isDarkText();

    boolean isUseMaterialYouColors();

    boolean isBlackAsDarkTheme();

    LiveData<WallpaperColors2> getColorsLiveData();

    WallpaperColors2 getCurrentColors();

    final class WallpaperControllerDefaults {
        /**
         * Fills in defaults for omitted arguments: mask bit 2 means secondFlag was not passed and
         * becomes false; bit 4 means the colors were not passed and become null.
         */
        public static Object apply(WallpaperController wallpaperController, boolean firstFlag, boolean secondFlag, WallpaperColors wallpaperColors, Continuation continuation, int mask, Object marker) {
            if ((mask & 2) != 0) {
                secondFlag = false;
            }
            if ((mask & 4) != 0) {
                wallpaperColors = null;
            }
            return wallpaperController.updateColors(firstFlag, secondFlag, wallpaperColors, continuation);
        }

        public static void applyColors(WallpaperController wallpaperController, boolean firstFlag, boolean secondFlag, WallpaperColors wallpaperColors, int mask, Object marker) {
            // Mask bit 2 resets secondFlag to false; bit 4 resets the colors to null.
            if ((mask & 2) != 0) {
                secondFlag = false;
            }
            // When bit 4 is clear the caller's colors pass through unchanged.
            if ((mask & 4) != 0) {
                wallpaperColors = null;
            }
            wallpaperController.onColorsChanged(firstFlag, secondFlag, wallpaperColors);
        }
    }

    /**
     * Receives lifecycle notices from the controller after being added with addListener.
     */
    interface ChangeListener {
        void onDarkTextChanged();

        void onDarkTextModeApplied();

        void onColorsUpdated();
    }
}
