package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import dralalio.launcher.R;

/**
 * Lets the user pick the default home app (the "switch launcher" setting): opens the system's
 * home-app settings from the tapped view.
 */
public final class DefaultHomeSelector {
    private DefaultHomeSelector() {
    }

    public static void open(Context context, View view) {
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        ErrorLogger.applyTaskFlags(intent, false, 1).setSourceBounds(view != null ? AppUtils.getScreenRect(view) : null);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show();
        }
    }
}
