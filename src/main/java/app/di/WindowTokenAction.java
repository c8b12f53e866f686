/*
 * Sends a wallpaper tap at the captured point through the owner's wallpaper settings, using the
 * window token of a weakly held launcher activity.
 */
package app.di;

import android.app.Activity;
import android.graphics.Point;
import android.os.IBinder;
import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WindowTokenAction extends Lambda implements Function1 {
    public final WallpaperBinder owner;
    public final Point size;

    public WindowTokenAction(WallpaperBinder owner, Point size) {
        super(1);
        this.owner = owner;
        this.size = size;
    }

    @Override
    public Object invoke(Object arg0) {
        // Nothing is sent if the activity was collected or its window has no decor view or token,
        // since the tap needs a token.
        Activity activity = (BaseLauncherActivity) ((WeakReference) arg0).get();
        if (activity == null) {
            return Unit.INSTANCE;
        }

        View decorView = activity.getWindow().peekDecorView();
        IBinder windowToken = decorView == null ? null : decorView.getWindowToken();
        if (windowToken == null) {
            return Unit.INSTANCE;
        }

        owner.wallpaperSettings.sendWallpaperTap(windowToken, size);
        return Unit.INSTANCE;
    }
}
