/*
 * Interface for loading, masking and badging launcher icons. It also decides whether an app is
 * shown and reports whether the provider is available or has a pending update.
 */
package app.di;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

public interface IconProvider {
    Drawable applyIconMask(Context context, Drawable drawable, Object obj, int i);

    Drawable badgeIcon(Context context, ShortcutEntity shortcutEntity, Drawable drawable, int i);

    boolean hasPendingUpdate();

    boolean isAvailable();

    Drawable loadIcon(Context context, LauncherActivityInfo launcherActivityInfo, int i, int i2);

    boolean shouldShowApp(LauncherItem launcherItem);
}
