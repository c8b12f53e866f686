/*
 * Declares the icon operations the launcher uses: loading an activity's icon, badging drawables,
 * wrapping them for a user profile, resolving icon-pack entries and rendering shortcut icons. The
 * nested helper fills in default arguments for badgeIcon, with a bitmask choosing which arguments
 * take their defaults.
 */
package app.di;

import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

public interface IconProvider2 {
  IconBytes getActivityIcon(LauncherActivityInfo activity, IconProvider iconProvider, IconPackEntry iconPack, boolean isBottomRow);
  
  Drawable applyBadge(Drawable icon, ShortcutTarget statusBarKey, String pkg, Analytics iconId);
  
  IconBytes wrapIcon(Drawable icon, UserHandle user, boolean themeIcon, boolean boundsChanged);
  
  IconBitmapDrawable badgeIcon(Drawable icon, UserHandle user, boolean theme);

  /** badgeIcon under the name NonEmptyTextModel calls: the icon at the launcher's icon size. */
  default IconBitmapDrawable applyIconSize(Drawable icon, UserHandle user, boolean theme) {
    return badgeIcon(icon, user, theme);
  }
  
  IconPackEntry resolveIcon(ShortcutIconRef targetResource);
  
  Bitmap renderIcon(Drawable icon, ShortcutEntity shortcut, IconPackEntry iconPack, IconProvider iconProvider, Analytics callback, boolean raw);
  
  Drawable loadShortcutIcon(Intent.ShortcutIconResource iconResource);
  
  
  final class IconProviderKt {
    public static IconBitmapDrawable badgeIconWithDefaults(IconProvider2 instance, Drawable icon, UserHandle user, boolean isBottomRow, int param4, Object param5) {
      // Bit 0x2 of param4 replaces user with null, and bit 0x4 forces the theme flag to true. For
      // example, param4 = 6 gives badgeIcon(icon, null, true), while param4 = 0 passes user and
      // isBottomRow through unchanged.
      return instance.badgeIcon(icon, ((param4 & 0x2) == 0) ? user : null, ((param4 & 0x4) != 0) ? true : isBottomRow);
    }
  }
}
