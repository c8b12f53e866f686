/*
 * Builds and shows a dialog warning that notifications may not arrive, tailored to the device
 * maker. It first looks for a known vendor autostart settings screen and asks the package manager
 * whether an activity resolves for it. That result decides both the extra message text and which
 * button the dialog offers. A maker-specific help page address is chosen separately and used for
 * the learn-more link or button.
 */
package app.di;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.SpannableStringBuilder;

import dralalio.launcher.R;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AutoStartHelper {

    public static final AutoStartHelper instance = new AutoStartHelper();

    /**
     * icon is passed to setTitleRes, message is a string resource that opens the dialog text, and
     * onDismiss is wrapped in the positive button's dismiss action.
     */
    public static void showAutoStartDialog(final Context appContext, final DialogHelper dialogHelper,
                                          final int icon, final int message, final Function0<Unit> onDismiss) {
        ComponentName componentName = null;
        Intent candidateIntent = new Intent();
        String manufacturer = Build.MANUFACTURER;
        // Lower-casing with Locale.ROOT keeps the match independent of the device locale; any
        // maker not listed leaves componentName null, so there is no autostart intent.
        switch (manufacturer.toLowerCase(Locale.ROOT)) {
            case "xiaomi":
                componentName = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "letv":
                componentName = new ComponentName("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity");
                break;
            case "oppo":
                componentName = new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case "vivo":
                componentName = new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                break;
            case "honor":
                componentName = new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity");
                break;
        }
        final Intent autoStartIntent;
        if (componentName == null) {
            autoStartIntent = null;
        } else {
            candidateIntent.setComponent(componentName);
            autoStartIntent = candidateIntent;
        }
        boolean hasAutoStartScreen = false;
        if (autoStartIntent != null) {
            try {
                // Only a non-empty query result counts as an available screen; a component this
                // device does not have, or any exception from the lookup, leaves the flag false.
                hasAutoStartScreen = !appContext.getPackageManager().queryIntentActivities(autoStartIntent,
                        PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
            } catch (Exception e) {
                // the vendor screen can't be resolved, fall back to the restart hint
            }
        }
        final boolean autoStartAvailable = hasAutoStartScreen;
        String lowerCaseManufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        final String[] knownMakers = {"huawei", "samsung", "oneplus", "xiaomi", "meizu", "asus", "wiko",
                "lenovo", "oppo", "nokia", "sony", "google", "htc"};
        // Makers in the list get their own page path, and others fall back to the general page;
        // for example a manufacturer reported as Samsung becomes samsung, while letv, which is not
        // listed, maps to general.
        final String url = "https://dontkillmyapp.com/" + (Arrays.asList(knownMakers).contains(lowerCaseManufacturer)
                ? lowerCaseManufacturer : "general");
        final SpannableStringBuilder formattedMessage = new SpannableStringBuilder();
        formattedMessage.append(appContext.getString(message));
        formattedMessage.append(' ');
        // With an autostart screen the text gets the autostart hint plus an inline learn-more
        // link; without one it gets the restart hint, and the link becomes a dialog button
        // instead.
        if (autoStartAvailable) {
            formattedMessage.append(appContext.getString(R.string.dialog_notifications_broken_text_autostart_v2));
            formattedMessage.append(' ');
            SpanHelper.appendLink(formattedMessage, appContext, R.string.button_learn_more, null, new LinkClickListener(appContext, url));
        } else {
            formattedMessage.append(appContext.getString(R.string.dialog_notifications_broken_text_restart));
        }
        // The dialog is configured inside this callback, so the final locals it captures must all
        // be set before show is called.
        dialogHelper.show(false, null, new Function1<DialogSpec, Unit>() {
            @Override
            public Unit invoke(DialogSpec createDialog) {
                createDialog.setTitleRes(icon);
                createDialog.setMessage(formattedMessage, true);
                if (autoStartAvailable) {
                    createDialog.setContentLayout(R.layout.dialog_content_enable_setting, DialogTheme.DEFAULT);
                    createDialog.addButton(R.string.dialog_notifications_broken_button_autostart, 0, false, false, new AutoStartClickListener(autoStartIntent, appContext, null));
                } else {
                    createDialog.addButton(R.string.button_learn_more, 0, false, false, new LearnMoreClickListener(appContext, url, null));
                }
                createDialog.setPositiveButton(new DialogDismissAction(onDismiss, null));
                return Unit.INSTANCE;
            }
        });
    }

    public AutoStartHelper() {
    }
}
