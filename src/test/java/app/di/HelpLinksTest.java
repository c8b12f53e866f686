package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.List;
import java.util.concurrent.TimeUnit;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/**
 * The help the home screen's cards lead to: notifications that stay broken bring the autostart help
 * (AutoStartHelper) with its dontkillmyapp.com link; MIUI 12's gesture notice links the gesture help
 * (OpenGestureHelp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpLinksTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void notificationsThatStayBrokenLeadToTheAutostartHelp() throws Exception {
        Activity home = autostartHelpOfBrokenNotifications();
        InstalledApps.find(home, home.getString(R.string.dialog_notifications_broken_text_explanation) + " "
                + home.getString(R.string.dialog_notifications_broken_text_restart));
        InstalledApps.tap(home, home.getString(R.string.button_learn_more));
        assertEquals("https://dontkillmyapp.com/general", opened(home));
    }

    @Test
    public void closingTheAutostartHelpTwiceLeadsToTheOnboardingWithAMessagingAppsPreview() throws Exception {
        InstalledApps.install("com.whatsapp", "WhatsApp");
        Activity home = autostartHelpOfBrokenNotifications();
        // Closed, the set-up runs again: the listener is still not connected, so the help shows
        // again; closed once more, the notification onboarding shows with its preview.
        InstalledApps.tapLast(home, home.getString(R.string.button_cancel));
        InstalledApps.tapLast(home, home.getString(R.string.button_cancel));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        InstalledApps.settle();
        List<String> shown = InstalledApps.labels(home);
        assertTrue(shown.toString(), shown.contains(home.getString(R.string.notification_onboarding_title)));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("WhatsApp · ")));
        assertTrue(shown.toString(), shown.contains(home.getString(R.string.notification_onboarding_button_preview_sender)
                + " · " + home.getString(R.string.notification_onboarding_button_preview_message)));
    }

    /** Dots on and access granted, but the system never connects the listener: home's card opens the autostart help. */
    private static Activity autostartHelpOfBrokenNotifications() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit()
                .putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true).commit();
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, NotificationListener.class).flattenToString());
        Activity home = InstalledApps.pressHome();
        // The launcher waits twice ten seconds for the listener (and rebinds it in between).
        for (int second = 0; second < 21; second++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        InstalledApps.settle();
        InstalledApps.tap(home, home.getString(R.string.dialog_notifications_broken_info_button));
        return home;
    }

    @Test
    public void theMiui12GestureNoticeLinksTheGestureHelp() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setVersionIncremental("V12.5.1");
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        InstalledApps.tap(home, home.getString(R.string.button_more));
        InstalledApps.tap(home, home.getString(R.string.button_learn_more));
        assertEquals("https://help.homescreen.example/article/7-gesture-navigation", opened(home));
    }

    /** The link the system was asked to open. */
    private static String opened(Activity home) {
        Intent view = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }
}
