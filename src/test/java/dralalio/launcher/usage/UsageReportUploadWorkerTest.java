package dralalio.launcher.usage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.di.AnalyticsLogger;
import app.di.UsageAnalyticsManager;
import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;
import example.StandInServers;
import kotlin.jvm.JvmClassMappingKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The usage report: apps launched from home are recorded, and the upload worker (started by the typed
 * command /uploadusagereport) posts them in a report that the report server's stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
public class UsageReportUploadWorkerTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void launchesTappedOnHomeArriveInTheUploadedReport() throws Exception {
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");
        InstalledApps.pressHome();
        // The launcher's next start: Remote Config (allow_usage_report_upload) is fetched at a start
        // past the first one (AppStartupCoroutine: graph.settings.initialize()).
        InstalledApps.endProcess();
        Activity home = InstalledApps.pressHome();
        // The user's consent to analytics and to usage reports, stored as their switches store it.
        Koin koin = GlobalContext.INSTANCE.get();
        koin.<AnalyticsLogger>get(JvmClassMappingKt.getKotlinClass(AnalyticsLogger.class), null, null).setAnalyticsEnabled(true);
        koin.<UsageAnalyticsManager>get(JvmClassMappingKt.getKotlinClass(UsageAnalyticsManager.class), null, null)
                .setAdvancedUsageAnalyticsEnabled(true);
        StandInServers servers = StandInServers.start(new File("src/test/resources/servers"));
        int before = servers.posted("reports.example/api/usage-report").size();

        InstalledApps.openAllApps(home);
        InstalledApps.tap(home, "Clock");
        InstalledApps.pressHomeAgain();
        View root = home.getWindow().getDecorView();
        root.findViewById(R.id.large_fab).performClick();
        InstalledApps.settle();
        EditText field = root.findViewById(R.id.toolbar_text);
        field.getText().append("/uploadusagereport");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 10 && servers.posted("reports.example/api/usage-report").size() == before; i++) {
            InstalledApps.settle();
        }

        List<String> reports = servers.posted("reports.example/api/usage-report");
        assertEquals(before + 1, reports.size());
        JSONArray launches = new JSONObject(reports.get(before)).getJSONArray("launches");
        List<String> launched = new ArrayList<>();
        for (int i = 0; i < launches.length(); i++) {
            launched.add(launches.getJSONObject(i).getString("packageName"));
        }
        assertEquals(List.of("com.example.clock"), launched);
    }
}
