/*
 * Reports whether the device runs Android API level 24 or newer.
 */
package app.di;

import android.os.Build;

public final class BuildVersion {
    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
