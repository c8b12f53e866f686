package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Folders (J31): "Create folder" among an app's categories makes a folder (FolderCreator,
 * StreamCollector); put in the favourites it holds that app and the apps added to it later, and
 * opens as a pop-up, and its options sheet and rename dialog name it as it is named. Putting it in All
 * apps is a Pro feature.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void aFolderInTheFavoritesHoldsTheChosenAppsAndOpensAsAPopUp() throws Exception {
        Activity home = createFolderFor("Camera");
        InstalledApps.tap(home, home.getString(R.string.pop_up_location_selection_favorites));
        InstalledApps.tap(home, home.getString(R.string.button_great));

        // Maps joins it through its own categories, where the folder is listed now.
        InstalledApps.pressHomeAgain();
        InstalledApps.openAllApps(home);
        ((View) InstalledApps.find(home, "Maps").getParent()).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, home.getString(R.string.app_options_add_to_category));
        // The categories (AppOptionsMenu): music, hide, then each folder with the apps it holds.
        List<String> categories = InstalledApps.labels(home);
        int folder = categories.lastIndexOf(home.getString(R.string.pop_up_folder_default_name));
        assertTrue(categories.toString(), "Camera".equalsIgnoreCase(categories.get(folder + 1)));
        assertTrue(categories.toString(), categories.contains(home.getString(R.string.category_music_v2)));
        InstalledApps.tapLast(home, home.getString(R.string.pop_up_folder_default_name));

        InstalledApps.pressHomeAgain();
        List<String> favorites = InstalledApps.labels(home);
        assertTrue(favorites.toString(), favorites.contains(home.getString(R.string.pop_up_folder_default_name)));
        assertFalse(favorites.toString(), favorites.contains("Camera"));
        InstalledApps.tap(home, home.getString(R.string.pop_up_folder_default_name));
        List<String> popUp = InstalledApps.labels(home);
        assertEquals(popUp.toString(), List.of("Camera", "Maps"), popUp.subList(popUp.size() - 2, popUp.size()));

        // Renamed "Road Trip", its options sheet and rename dialog show the name as typed.
        InstalledApps.pressHomeAgain();
        ((View) InstalledApps.find(home, home.getString(R.string.pop_up_folder_default_name)).getParent()).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, "Edit icon or name");
        InstalledApps.tap(home, "Rename");
        EditText name = home.findViewById(R.id.edit_text);
        name.setText("Road Trip");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        InstalledApps.settle();
        InstalledApps.pressHomeAgain();
        ((View) InstalledApps.find(home, "Road Trip").getParent()).performLongClick();
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).containsAll(List.of("Edit Road Trip", "Edit icon or name")));
        assertEquals(InstalledApps.labels(home).toString(), 2, java.util.Collections.frequency(InstalledApps.labels(home), "Road Trip"));
        InstalledApps.tap(home, "Edit icon or name");
        InstalledApps.tap(home, "Rename");
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).toString().contains("Rename Road Trip"));
        assertEquals("Road Trip", ((EditText) home.findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void aFreeUserChoosingAllAppsSeesTheProSheetAndGetsNoFolder() throws Exception {
        Activity home = createFolderFor("Camera");
        InstalledApps.tap(home, home.getString(R.string.pop_up_location_selection_all_apps));
        assertTrue(InstalledApps.labels(home).toString(),
                InstalledApps.labels(home).contains(home.getString(R.string.pro_feature_discovered)));
        InstalledApps.pressHomeAgain();
        InstalledApps.openAllApps(home);
        assertFalse(InstalledApps.labels(home).contains(home.getString(R.string.pop_up_folder_default_name)));
    }

    @Test
    public void theExplanationsLinkShowsThePopUpsProBenefits() throws Exception {
        Activity home = explanationFor("Camera");
        String link = home.getString(R.string.pop_up_button_button_show_pro_benefits);
        TextView message = null;
        for (TextView view : InstalledApps.texts(home.getWindow().getDecorView())) {
            if (view.getText().toString().contains(link)) message = view;
        }
        Spanned text = (Spanned) message.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        InstalledApps.settle();
        List<String> shown = InstalledApps.labels(home);
        assertTrue(shown.toString(), shown.contains(home.getString(R.string.pop_up_pro_benefit_title)));
        assertTrue(shown.toString(), shown.contains(home.getString(R.string.pop_up_pro_benefit_widgets_title)));

        // "Use the free version" closes the sheet; the explanation is still there.
        InstalledApps.tap(home, home.getString(R.string.pop_up_button_use_free_version));
        shown = InstalledApps.labels(home);
        assertFalse(shown.toString(), shown.contains(home.getString(R.string.pop_up_pro_benefit_title)));
        assertTrue(shown.toString(), shown.contains(home.getString(R.string.pop_up_explanation_title)));
    }

    /**
     * Installs Camera, Clock and Maps; in the list, [app]'s options, "Add to category", "Create
     * folder": the folder explanation shows.
     */
    private static Activity explanationFor(String app) throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");
        Activity home = InstalledApps.pressHome();
        InstalledApps.openAllApps(home);
        ((View) InstalledApps.find(home, app).getParent()).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, home.getString(R.string.app_options_add_to_category));
        InstalledApps.tap(home, home.getString(R.string.pop_up_folder_create));
        return home;
    }

    /**
     * Installs Camera, Clock and Maps; in the list, [app]'s options, "Add to category", "Create
     * folder", and the explanation's own "Create folder": the choice of the folder's place shows.
     */
    private static Activity createFolderFor(String app) throws Exception {
        Activity home = explanationFor(app);
        InstalledApps.tapLast(home, home.getString(R.string.pop_up_folder_create));
        return home;
    }
}
