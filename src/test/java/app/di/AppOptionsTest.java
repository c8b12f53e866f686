package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A long-press on an app in the alphabetic list opens the first-commit options sheet
 * (SessionRepository, AppOptionsSheetAdapter); each option does its job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
public class AppOptionsTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void theSheetShowsTheOptionsAndFavoriteShowsTheAppOnHome() throws Exception {
        Activity home = openOptionsOf("Camera");
        List<String> shown = InstalledApps.labels(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("Camera", "App info", "Uninstall", "Add to favorites", "Advanced", "Settings")));
        // Without Pro the music row and the Pro screen entry stay out.
        assertFalse(shown.toString(), shown.contains("Music app"));

        InstalledApps.tap(home, "Advanced");
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).containsAll(List.of("Edit icon or name", "Hide from app list")));

        InstalledApps.tap(home, "Add to favorites");
        InstalledApps.pressHomeAgain();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Camera") && !InstalledApps.labels(home).contains("Clock"));

        // Two quick taps beside the hide dialog close it once.
        openOptionsOf(home, "Clock");
        InstalledApps.tap(home, "Advanced");
        InstalledApps.tap(home, "Hide from app list");
        View beside = InstalledApps.texts(home.getWindow().getDecorView()).stream()
                .filter(text -> text.getText().toString().equals("Hide from app list")).reduce((first, last) -> last).get();
        while (!(beside instanceof CoordinatorLayout)) {
            beside = (View) beside.getParent();
        }
        beside.performClick();
        beside.performClick();
        InstalledApps.settle();
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Hide from app list"));
    }

    @Test
    public void hideAsksAndThenTakesTheAppOutOfTheList() throws Exception {
        Activity home = openOptionsOf("Clock");
        InstalledApps.tap(home, "Advanced");
        InstalledApps.tap(home, "Hide from app list");
        InstalledApps.tapLast(home, "Hide from app list");
        InstalledApps.pressHomeAgain();
        InstalledApps.openAllApps(home);
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Camera") && !InstalledApps.labels(home).contains("Clock"));
    }

    @Test
    public void editIconOrNameOffersChangeIconAndRename() throws Exception {
        InstalledApps.install("com.example.notes", "Alpha Notes");
        Activity home = openOptionsOf("Alpha Notes");
        // The sheet's header reads the app's label as the list's row does.
        assertEquals(InstalledApps.labels(home).toString(), 2, java.util.Collections.frequency(InstalledApps.labels(home), "Alpha Notes"));
        InstalledApps.tap(home, "Advanced");
        InstalledApps.tap(home, "Edit icon or name");
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).containsAll(List.of("Change icon", "Rename")));
        InstalledApps.tap(home, "Rename");
        // The rename dialog holds the app's current name for editing.
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).toString().contains("Rename Alpha Notes"));
        EditText name = home.findViewById(dralalio.launcher.R.id.edit_text);
        assertEquals("Alpha Notes", name.getText().toString());
        // The end icon shows only while the text differs from the app's own label.
        com.google.android.material.textfield.TextInputLayout field = home.findViewById(dralalio.launcher.R.id.edit_text_input_layout);
        assertFalse(field.isEndIconVisible());
        name.setText("Photos");
        assertTrue(field.isEndIconVisible());
        // The done key renames the app and closes the dialog.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        InstalledApps.settle();
        InstalledApps.pressHomeAgain();
        InstalledApps.openAllApps(home);
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Photos") && !InstalledApps.labels(home).contains("Alpha Notes"));
    }

    @Test
    public void changeIconTakesThePacksIconForTheAppAndResetRestoresIt() throws Exception {
        InstalledApps.installIconPack();
        Activity home = openOptionsOf("Camera");
        int camera = InstalledApps.iconPixel(home, "Camera", 50, 50);
        int clock = InstalledApps.iconPixel(home, "Clock", 50, 50);
        changeIcon(home);
        // No pack is set for the launcher: the sheet lists the installed packs.
        InstalledApps.tap(home, "Green Icons");
        // The pack has an icon for Camera (its appfilter): the launcher offers it.
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Use the icon pack's icon?"));
        InstalledApps.tap(home, "Use pack icon");
        InstalledApps.pressHomeAgain();
        openOptionsOf(home, "Camera");
        assertEquals(0xff00ff00, InstalledApps.iconPixel(home, "Camera", 50, 50));
        assertEquals(clock, InstalledApps.iconPixel(home, "Clock", 50, 50));

        changeIcon(home);
        InstalledApps.tap(home, "Reset icon");
        InstalledApps.pressHomeAgain();
        InstalledApps.openAllApps(home);
        assertEquals(camera, InstalledApps.iconPixel(home, "Camera", 50, 50));
    }

    /** Advanced › Edit icon or name › Change icon, on the shown options sheet. */
    private static void changeIcon(Activity home) throws InterruptedException {
        InstalledApps.tap(home, "Advanced");
        InstalledApps.tap(home, "Edit icon or name");
        InstalledApps.tap(home, "Change icon");
    }

    @Test
    public void appInfoClosesTheSheet() throws Exception {
        Activity home = openOptionsOf("Camera");
        InstalledApps.tap(home, "App info");
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Uninstall"));
    }

    @Test
    public void uninstallAsksTheSystem() throws Exception {
        Activity home = openOptionsOf("Camera");
        InstalledApps.tap(home, "Uninstall");
        Intent delete = null;
        for (Intent next : started()) {
            if (Intent.ACTION_DELETE.equals(next.getAction())) delete = next;
        }
        assertEquals("com.example.camera", delete.getData().getSchemeSpecificPart());
    }

    /** The activities started so far. */
    private static List<Intent> started() {
        List<Intent> all = new java.util.ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) all.add(next);
        return all;
    }

    /** Installs Camera and Clock, opens the list from home and long-presses [app]'s row. */
    private static Activity openOptionsOf(String app) throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        InstalledApps.install("com.example.clock", "Clock");
        Activity home = InstalledApps.pressHome();
        return openOptionsOf(home, app);
    }

    /** Opens the list from [home] and long-presses [app]'s row. */
    private static Activity openOptionsOf(Activity home, String app) throws Exception {
        InstalledApps.openAllApps(home);
        ((View) InstalledApps.find(home, app).getParent()).performLongClick();
        InstalledApps.settle();
        return home;
    }
}
