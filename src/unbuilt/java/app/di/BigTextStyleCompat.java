/*
 * Applies a big-text style to a platform notification builder, and records the matching compat
 * template name in the extras so it agrees with getStyleName.
 */
package app.di;

import android.app.Notification;
import android.os.Bundle;

public class BigTextStyleCompat extends NotificationStyle {
    public CharSequence bigText;

    @Override
    public String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }

    @Override
    public void addExtras(Bundle bundle) {
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", "androidx.core.app.NotificationCompat$BigTextStyle");
    }

    @Override
    public void apply(StyleBuilder styleBuilder) {
        // styleBuilder must be a NotificationBuilder, or the cast throws ClassCastException; the
        // big content title is set to null.
        Notification.BigTextStyle style=new Notification.BigTextStyle(((NotificationBuilder) styleBuilder).builder);
        style.setBigContentTitle(null);
        style.bigText(bigText);
    }
}
