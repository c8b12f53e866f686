package app.di;

import android.app.Activity;
import android.app.WallpaperColors;
import android.graphics.Point;
import android.os.IBinder;
import android.view.View;

import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;

public interface WallpaperController {
    Object apply(boolean firstFlag, boolean secondFlag, WallpaperColors wallpaperColors, Continuation<? super UnitObject> continuation);

    void applyColors(boolean firstFlag, boolean secondFlag, WallpaperColors wallpaperColors);

    void attach(WallpaperSource wallpaperSource, WeakReference<? extends Activity> weakReference);

    void attachView(View view);

    void detach(WallpaperSource wallpaperSource);

    void detachWindow(IBinder iBinder);

    void setLoading(Boolean loading);

    void updateWindow(IBinder iBinder, Point point);

    void addListener(ChangeListener changeListener);

    CharSequence getDescription();

    int getMode();

    Boolean getPreviewShown();

    int getRotation();

    int getSize();

    CharSequence getSubtitle();

    boolean isActive();

    boolean isAttached();

    boolean isVisible();

    LiveData<WallpaperColors2> observeColors();

    WallpaperColors2 getColors();

    final class WallpaperControllerDefaults {
        /**
         * Fills in defaults for omitted arguments: mask bit 2 means secondFlag was not passed and
         * becomes false.
         */
        public static Object apply(WallpaperController wallpaperController, boolean firstFlag, boolean secondFlag, WallpaperColors wallpaperColors, Continuation continuation, int mask, Object marker) {
            if ((mask & 2) != 0) {
                secondFlag = false;
            }
            // The colors argument is always replaced with null here, whatever the mask or the
            // caller passed.
            return wallpaperController.apply(firstFlag, secondFlag, null, continuation);
        }

        public static void applyColors(WallpaperController wallpaperController, boolean firstFlag, boolean secondFlag, WallpaperColors wallpaperColors, int mask, Object marker) {
            // Mask bit 2 resets secondFlag to false; bit 4 resets the colors to null.
            if ((mask & 2) != 0) {
                secondFlag = false;
            }
            // When bit 4 is clear the caller's colors pass through unchanged, which differs from
            // apply.
            if ((mask & 4) != 0) {
                wallpaperColors = null;
            }
            wallpaperController.applyColors(firstFlag, secondFlag, wallpaperColors);
        }
    }

    /**
     * Receives lifecycle notices from the controller after being added with addListener.
     */
    interface ChangeListener {
        void onDestroyed();

        void onHidden();

        void onShown();
    }
}
