/*
 * Fills a platform BigPictureStyle from the stored picture and large icon when applied to a
 * NotificationBuilder's Notification.Builder. The large icon is set only when showWhenCollapsed is
 * true. Its form depends on the API level: a platform Icon from API 23, otherwise a bitmap. Nested
 * helpers each wrap one platform call.
 */
package app.di;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public class BigPictureStyleBuilder extends NotificationStyle {
    public Bitmap bigPicture;
    public IconCompat largeIcon;
    public boolean showWhenCollapsed;

    @Override
    public String getStyleName() {
        // Names this style by the AndroidX BigPictureStyle class name.
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    @Override
    public void apply(StyleBuilder styleBuilder) {
        int i = Build.VERSION.SDK_INT;
        NotificationBuilder notificationBuilder = (NotificationBuilder) styleBuilder;
        // The style attaches to the builder passed to its constructor; the expanded title is
        // cleared and the picture is set.
        Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle(notificationBuilder.builder).setBigContentTitle(null).bigPicture(this.bigPicture);
        if (this.showWhenCollapsed) {
            IconCompat iconCompat = this.largeIcon;
            if (iconCompat == null) {
                // Passing null through the Bitmap helper picks the Bitmap overload of
                // bigLargeIcon, which a bare null argument would leave ambiguous.
                BitmapHelper.setBigLargeIcon(bigPicture, null);
            } else if (i >= 23) {
                IconHelper.setBigLargeIcon(bigPicture, iconCompat.toIcon(notificationBuilder.context));
            } else {
                // Older platforms only accept a bitmap as the large icon
                int i3 = iconCompat.mType;
                // Only a bitmap-type icon (type 1) is handed over as a bitmap; any other type
                // clears the large icon.
                if ((i3 == -1 && i >= 23 ? IconCompat.Api23Impl.getType(iconCompat.mObj1) : i3) == 1) {
                    IconCompat iconCompat2 = this.largeIcon;
                    int i4 = iconCompat2.mType;
                    Bitmap bitmap;
                    if (i4 == -1 && i >= 23) {
                        Object obj = iconCompat2.mObj1;
                        bitmap = obj instanceof Bitmap ? (Bitmap) obj : null;
                    } else if (i4 == 1) {
                        bitmap = (Bitmap) iconCompat2.mObj1;
                    } else {
                        if (i4 != 5) {
                            throw new IllegalStateException("called getBitmap() on " + iconCompat2);
                        }
                        bitmap = IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) iconCompat2.mObj1, true);
                    }
                    BitmapHelper.setBigLargeIcon(bigPicture, bitmap);
                } else {
                    BitmapHelper.setBigLargeIcon(bigPicture, null);
                }
            }
        }
        // From API 31 the picture is not shown in the collapsed view and the content description
        // is cleared.
        if (i >= 31) {
            Api31Helper.setShowWhenCollapsed(bigPicture, false);
            Api31Helper.setContentDescription(bigPicture, null);
        }
    }

    public static class Api31Helper {
        public static void setContentDescription(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
            bigPictureStyle.setContentDescription(charSequence);
        }

        public static void setShowWhenCollapsed(Notification.BigPictureStyle bigPictureStyle, boolean z) {
            bigPictureStyle.showBigPictureWhenCollapsed(z);
        }
    }

    /**
     * Separate helpers pick the Icon overload and the Bitmap overload of bigLargeIcon explicitly.
     */
    public static class IconHelper {
        public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            bigPictureStyle.bigLargeIcon(icon);
        }
    }

    public static class BitmapHelper {
        public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Bitmap bitmap) {
            bigPictureStyle.bigLargeIcon(bitmap);
        }
    }
}
