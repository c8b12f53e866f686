package app.di;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Deep links (DeepLinkHandler): a niagara:// or app link opened while home is shown runs its command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
public class DeepLinkTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void searchLinkOpensTheSearchScreenWithTheInstalledApps() throws Exception {
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");
        View root = home();
        assertFalse(InstalledApps.labels(root).toString(), InstalledApps.labels(root).contains("Clock"));

        assertTrue(InstalledApps.openLink("niagara://search"));
        InstalledApps.settle();
        assertTrue(root.findViewById(R.id.toolbar_text).isShown());
        assertTrue(InstalledApps.labels(root).toString(), InstalledApps.labels(root).containsAll(List.of("Clock", "Maps")));
    }

    @Test
    public void appLinksAreOnlyThoseUnderAppLink() throws Exception {
        View root = home();
        View searchField = root.findViewById(R.id.toolbar_text);

        assertFalse(InstalledApps.openLink("https://homescreen.example/search"));
        InstalledApps.settle();
        assertFalse(searchField.isShown());
        assertTrue(InstalledApps.openLink("https://homescreen.example/app-link/search"));
        InstalledApps.settle();
        assertTrue(searchField.isShown());
    }

    private static View home() throws Exception {
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        return home.getWindow().getDecorView();
    }
}
