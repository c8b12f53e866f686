package app.di;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes taps on a home tile that none of its views handled on to the wallpaper, as taps on the
 * bare home screen are (live wallpapers react to them): the tap's screen position goes, through the
 * activity hooks' activity callback, to the launcher window (WindowTokenAction).
 */
public final class WallpaperBinder implements View.OnTouchListener {
    public final ActivityHooks settings;
    public final WallpaperController wallpaperSettings;
    public final GestureDetector detector;

    public WallpaperBinder(TileViewHolder holder, ActivityHooks settings, WallpaperController wallpaperSettings) {
        this.settings = settings;
        this.wallpaperSettings = wallpaperSettings;
        this.detector = new GestureDetector(holder.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down is what brings the rest of the gesture here.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                WallpaperBinder.this.settings.setActivityRefCallback(new WindowTokenAction(WallpaperBinder.this,
                        new Point((int) e.getRawX(), (int) e.getRawY())));
                return true;
            }
        });
        holder.itemView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
