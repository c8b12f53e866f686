package app.di;

import android.app.Activity;
import android.graphics.Point;
import android.os.IBinder;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Sends a wallpaper tap at the given point to the window of a launcher activity still held by the
 * weak reference.
 */
public final class WindowTokenAction extends LambdaBase implements UnaryAction {
    public final WallpaperBinder owner;
    public final Point size;

    public WindowTokenAction(WallpaperBinder owner, Point size) {
        super(1);
        this.owner = owner;
        this.size = size;
    }

    @Override
    public Object invoke(Object arg0) {
        Activity activity = (BaseLauncherActivity) ((WeakReference) arg0).get();
        if (activity == null) {
            return UnitObject.INSTANCE;
        }

        View decorView = activity.getWindow().peekDecorView();
        // With no decor view or no window token yet, the tap is dropped quietly.
        IBinder windowToken = decorView == null ? null : decorView.getWindowToken();
        if (windowToken == null) {
            return UnitObject.INSTANCE;
        }

        owner.wallpaperSettings.sendWallpaperTap(windowToken, size);
        return UnitObject.INSTANCE;
    }
}
