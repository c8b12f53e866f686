package dralalio.launcher.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The usage report: in Settings › Advanced › Analytics the user shares usage reports and turns on
 * advanced usage analytics, which schedules the weekly upload worker; apps launched from home are
 * recorded, and the upload (the typed command /uploadusagereport runs the worker) posts them in a
 * report that the report server's stand-in holds. "Request your data" there then asks the takeout
 * server for what was sent under the usage id and offers the link it answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
public class UsageReportUploadWorkerTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void usageReportsTurnedOnInTheSettingsUploadTheLaunchesAndTheirTakeout() throws Exception {
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");
        InstalledApps.pressHome();
        // The launcher's next start: Remote Config (allow_usage_report_upload) is fetched at a start
        // past the first one (AppStartupCoroutine: graph.settings.initialize()).
        InstalledApps.endProcess();
        Activity home = InstalledApps.pressHome();
        StandInServers servers = StandInServers.start(new File("src/test/resources/servers"));
        int before = servers.posted("reports.example/api/usage-report").size();

        ActivityController<?> shownSettings = analytics(home);
        Activity settings = shownSettings.get();
        InstalledApps.tap(settings, settings.getString(R.string.share_error_and_usage_reports));
        InstalledApps.tap(settings, settings.getString(R.string.button_enable));
        InstalledApps.tap(settings, settings.getString(R.string.analytics));
        InstalledApps.tap(settings, settings.getString(R.string.advanced_usage_analytics));
        assertTrue(WorkManager.getInstance(home).getWorkInfosForUniqueWork("UsageReportUploadWork.Weekly").get().isEmpty());
        InstalledApps.tap(settings, settings.getString(R.string.button_enable));
        List<WorkInfo> weekly = WorkManager.getInstance(home).getWorkInfosForUniqueWork("UsageReportUploadWork.Weekly").get();
        assertEquals(1, weekly.size());
        backHome(shownSettings);

        InstalledApps.openAllApps(home);
        InstalledApps.tap(home, "Clock");
        InstalledApps.pressHomeAgain();
        InstalledApps.submitInSearch(home, "/uploadusagereport");
        for (int i = 0; i < 10 && servers.posted("reports.example/api/usage-report").size() == before; i++) {
            InstalledApps.settle();
        }

        List<String> reports = servers.posted("reports.example/api/usage-report");
        assertEquals(before + 1, reports.size());
        JSONObject report = new JSONObject(reports.get(before));
        JSONArray launches = report.getJSONArray("launches");
        List<String> launched = new ArrayList<>();
        for (int i = 0; i < launches.length(); i++) {
            launched.add(launches.getJSONObject(i).getString("packageName"));
        }
        assertEquals(List.of("com.example.clock"), launched);

        settings = analytics(home).get();
        InstalledApps.tap(settings, settings.getString(R.string.analytics_request_data));
        InstalledApps.tap(settings, settings.getString(R.string.analytics_request_data_button));
        List<String> asked = servers.posted("launcher.example/api/request-takeout");
        assertEquals(report.getString("usageId"), asked.get(asked.size() - 1));
        assertTrue(InstalledApps.labels(settings).toString(),
                InstalledApps.labels(settings).contains(settings.getString(R.string.analytics_request_data_successful_title)));
    }

    /**
     * Opens Settings › Advanced › Analytics from home, as a user does (a long press on the search
     * button), with home stopped behind the settings as the system does.
     */
    public static ActivityController<?> analytics(Activity home) throws Exception {
        ActivityController<SettingsActivity> shownSettings = InstalledApps.openSettings(home);
        Activity settings = shownSettings.get();
        SettingsActivityTest.tap(settings, settings.getString(R.string.pref_advanced));
        SettingsActivityTest.tap(settings, settings.getString(R.string.analytics));
        return shownSettings;
    }

    /** Back from the settings to home, which the system starts again. */
    private static void backHome(ActivityController<?> shownSettings) {
        ActivityController<?> shownHome = ReflectionHelpers.getStaticField(InstalledApps.class, "shown");
        shownSettings.pause();
        shownHome.restart().resume();
        shownSettings.stop().destroy();
    }
}
