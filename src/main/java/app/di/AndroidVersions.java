/*
 * Exposes boolean flags telling whether the running device's API level is at or above each listed
 * Android release, so callers can branch on platform features without repeating SDK_INT
 * comparisons. Each flag is computed once, when the class is initialized.
 */
package app.di;

import android.os.Build;

public final class AndroidVersions {

    public static final AndroidVersions instance = new AndroidVersions();

    /**
     * Each flag is true on the named release and every later one, so a device at API 22 reads true
     * here but false for Marshmallow and after.
     */
    public static final boolean isAtLeastLollipopMr1 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;

    public static final boolean isAtLeastMarshmallow =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    public static final boolean isAtLeastNougat =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    public static final boolean isAtLeastNougatMr1 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;

    public static final boolean isAtLeastOreo =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    public static final boolean isAtLeastOreoMr1 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

    public static final boolean isAtLeastPie =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    public static final boolean isAtLeastQ =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    public static final boolean isAtLeastR =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    public static final boolean isAtLeastS =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

}
