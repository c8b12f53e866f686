/*
 * Checks device features through the package manager and caches each answer in a static field, so
 * the first result is reused for the rest of the process.
 */
package app.di;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class WearDeviceCheck {
    public static Boolean automotiveCache;
    public static Boolean cnGoogleCache;
    public static Boolean leanbackCache;
    public static Boolean watchCache;

    @TargetApi(20)
    public static boolean isWatch(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (watchCache == null) {
            watchCache = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        return watchCache.booleanValue();
    }

    @TargetApi(26)
    public static boolean isWatchWithoutCnGoogle(Context context) {
        if (!isWatch(context)) {
            return false;
        }
        // Below SDK 24 any watch counts as true without checking the cn.google feature.
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        if (cnGoogleCache == null) {
            cnGoogleCache = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        // From SDK 24 on, the result is true only when the cn.google feature is present and
        // PlatformCheck.isRecentRelease is false.
        return cnGoogleCache.booleanValue() && !PlatformCheck.isRecentRelease();
    }
}
