package dralalio.launcher.icon.icon_pack.custom_icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.time.Duration;
import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.purchase.ProStatusTest;
import dralalio.launcher.settings.SettingsActivityTest;
import dralalio.launcher.ui.InstalledApps;
import example.StandInServers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The icon assistant's upload (J27): a Pro user who shares usage reports turns the assistant on,
 * picks a pack icon for an app, and once six hours have passed the upload (the typed command
 * /uploadicons runs the worker) posts the choice, which the icon server's stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
// The worker reads the time with System.currentTimeMillis(), which Robolectric answers from its
// clock (SystemClock) only in the packages it instruments.
@Config(instrumentedPackages = "dralalio.launcher.icon.icon_pack.custom_icon")
public class CustomIconUploadWorkerTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void aChoiceMadeWithTheAssistantOnIsPostedSixHoursLater() throws Exception {
        // Robolectric's clock, which the worker reads, starts at the wall clock's time, which the rest of
        // the launcher reads (the assistant's enable date, the time of a choice).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        InstalledApps.install("com.example.camera", "Camera");
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.installIconPack();
        InstalledApps.pressHome();
        // Remote Config (allow_custom_icon_upload) is fetched at a start past the first one.
        InstalledApps.endProcess();
        Activity home = InstalledApps.pressHome();
        StandInServers servers = StandInServers.start(new File("src/test/resources/servers"));
        int before = servers.posted("icons.example/api/custom-icon-selections").size();
        ProStatusTest.storeAsBillingDoes();

        ActivityController<?> shownSettings = InstalledApps.openSettings(home);
        Activity settings = shownSettings.get();
        SettingsActivityTest.tap(settings, settings.getString(R.string.pref_category_look));
        SettingsActivityTest.tap(settings, settings.getString(R.string.pref_icon_pack));
        SettingsActivityTest.tap(settings, "Green Icons");
        // Clock has no icon in the pack: the launcher offers the assistant, which the user turns on.
        InstalledApps.tap(settings, settings.getString(R.string.icon_assistant_choice_enable));
        InstalledApps.tap(settings, settings.getString(R.string.button_enable));
        settings.onBackPressed();
        InstalledApps.settle();
        SettingsActivityTest.tap(settings, settings.getString(R.string.pref_advanced));
        SettingsActivityTest.tap(settings, settings.getString(R.string.analytics));
        InstalledApps.tap(settings, settings.getString(R.string.share_error_and_usage_reports));
        InstalledApps.tap(settings, settings.getString(R.string.button_enable));
        settings.finish();
        shownHome().restart().resume();
        InstalledApps.settle();

        InstalledApps.openAllApps(home);
        ((View) InstalledApps.find(home, "Camera").getParent()).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, "Advanced");
        InstalledApps.tap(home, "Edit icon or name");
        InstalledApps.tap(home, "Change icon");
        // The sheet (ChangeIconController): Camera, the suggestion, the pack in use and more packs.
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).containsAll(List.of("camera", "Green Icons", home.getString(R.string.more_icon_packs))));
        // The assistant's matcher (PinnedShortcutManager) finds the pack's camera icon by Camera's label.
        InstalledApps.tap(home, "camera");
        InstalledApps.pressHomeAgain();

        // Seven hours pass: the upload sends the choices made since the assistant was turned on and at
        // least six hours ago.
        ShadowSystemClock.advanceBy(Duration.ofHours(7));
        InstalledApps.submitInSearch(home, "/uploadicons");
        for (int i = 0; i < 10 && servers.posted("icons.example/api/custom-icon-selections").size() == before; i++) {
            InstalledApps.settle();
        }

        List<String> posted = servers.posted("icons.example/api/custom-icon-selections");
        assertEquals(before + 1, posted.size());
        JSONArray choices = new JSONArray(posted.get(before));
        assertEquals(1, choices.length());
        JSONObject choice = choices.getJSONObject(0);
        assertEquals("com.example.camera", choice.getString("packageName"));
        assertEquals("camera", choice.getString("iconName"));
    }

    private static ActivityController<?> shownHome() {
        return ReflectionHelpers.getStaticField(InstalledApps.class, "shown");
    }
}
