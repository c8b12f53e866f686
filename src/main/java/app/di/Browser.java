/*
 * Opens a URL in a Custom Tab with slide-in and slide-out animations, a toolbar color taken from
 * resources and a URL bar that hides on scroll. If no activity can handle it, a toast is shown;
 * any other launch failure goes to ErrorLogger.reportError.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import dralalio.launcher.R;

public class Browser {

    public static final void launchCustomTab(Context context, String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setStartAnimations(context, R.anim.slide_in_bottom, R.anim.slide_out_top)
                .setExitAnimations(context, R.anim.slide_in_top, R.anim.slide_out_bottom)
                .setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(context, R.color.niagara_ocean)).build())
                .setUrlBarHidingEnabled(true)
                .build();
        // This has to run before launchUrl, because launchUrl starts this same intent object.
        ErrorLogger.addNewTaskFlags(customTabsIntent.intent, false);
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no installed activity can handle the intent, so it
            // gets its own catch ahead of the general one.
            ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
        } catch (Exception e2) {
            ErrorLogger.reportError(e2, context, null, 2);
        }
    }
}
