/*
 * Opens links while home is shown and checks whether each link's command ran. The evidence is the
 * search field's visibility and the lifecycle tracker's screen state. The helper home() starts
 * home, settles it, and returns the decor view so that views across the whole window can be looked
 * up.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Deep links (DeepLinkHandler): a niagara:// or app link opened while home is shown runs its command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeepLinkTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void searchLinkOpensTheSearchScreen() throws Exception {
        View root = home();
        // The field is hidden on home, so its becoming shown after the link is the sign that the
        // search command ran.
        assertFalse(root.findViewById(R.id.toolbar_text).isShown());

        assertTrue(InstalledApps.openLink("niagara://search"));
        // settle lets the posted screen change run before visibility is read.
        InstalledApps.settle();
        assertTrue(root.findViewById(R.id.toolbar_text).isShown());
        assertEquals(HomeMode.SEARCH, ((HomeActivity) InstalledApps.shownActivity()).getLifecycleTracker().getScreenState());
    }

    @Test
    public void appLinksAreOnlyThoseUnderAppLink() throws Exception {
        View root = home();
        View searchField = root.findViewById(R.id.toolbar_text);

        // A path on the link host without the app-link prefix is refused: openLink returns false
        // and the field stays hidden.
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
