package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;
import example.StandInServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * App tags (TagRepository, AppInfoFetcher): the app-info server is asked only with the signed-in
 * account's token. Nobody can sign in here, so the tags of the installed apps (the typed command
 * /showapptags) stay empty and the app-info server is asked nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTagsTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void withoutASignedInAccountNoTagsAreAskedFor() throws Exception {
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");
        Activity home = InstalledApps.pressHome();
        StandInServers servers = StandInServers.start(new File("src/test/resources/servers"));
        int asked = servers.posted("service.example/api/app-info").size();

        InstalledApps.submitInSearch(home, "/showapptags");

        InstalledApps.find(home, "Tags");
        String tags = InstalledApps.labels(home).toString();
        assertTrue(tags, tags.contains("(com.example.clock): []"));
        assertTrue(tags, tags.contains("(com.example.maps): []"));
        assertEquals(asked, servers.posted("service.example/api/app-info").size());
    }
}
