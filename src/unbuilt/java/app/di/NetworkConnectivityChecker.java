/*
 * Reports network state through the platform ConnectivityManager; isMetered always answers false.
 */
package app.di;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkConnectivityChecker extends NetworkCheckerBase {
    @Override
    public final boolean isMetered() {
        return false;
    }
    public NetworkConnectivityChecker(AnalyticsContext context, int flags) {
        super(context);
    }
    public boolean isNetworkConnected() {
        boolean z;
        checkPermission();
        // Looked up by the "connectivity" service name; a null manager leaves info null, which
        // reads as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.analyticsContext.context.getSystemService("connectivity");
        NetworkInfo info = null;
        if (connectivityManager != null) {
            // A SecurityException here is swallowed, so a refused lookup also reports not
            // connected.
            try {
                info = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
            }
        }
        // True only when an active network exists and says it is connected.
        if (info == null || !info.isConnected()) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

}
