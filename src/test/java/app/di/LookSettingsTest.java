package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static dralalio.launcher.settings.SettingsActivityTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settings › Look & feel: the icon pack list, the icon shape sheet, the icon size slider and the look
 * screen's preview; a change there shows on home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookSettingsTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void aShapePickedInTheIconShapeSheetRedrawsTheIconsOnHome() throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        InstalledApps.openAllApps(home);
        // Near the icon's corner: inside the default squircle, outside a circle.
        assertTrue(alphaNearCorner(home) > 200);

        Activity settings = openLook(home);
        tap(settings, settings.getString(R.string.icon_shape));
        assertTrue(InstalledApps.labels(settings).containsAll(List.of("Circle", "Squircle", "Rounded square", "System", "Reshape legacy icons")));
        tap(settings, settings.getString(R.string.icon_shape_circle));
        backToHome(settings);
        InstalledApps.openAllApps(home);
        assertEquals(0, alphaNearCorner(home));
    }

    @Test
    public void theLookScreenPreviewsAHomeIconAndHiddenLabelsShowOnHome() throws Exception {
        InstalledApps.listOwnActivity();
        InstalledApps.install("com.example.camera", "Camera");
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        InstalledApps.openAllApps(home);
        ((View) InstalledApps.find(home, "Camera").getParent()).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, "Add to favorites");
        InstalledApps.pressHomeAgain();
        assertTrue(InstalledApps.labels(home).contains("Camera"));

        Activity settings = openLook(home);
        // The preview shows the launcher's own icon and label as home draws them.
        View preview = settings.findViewById(R.id.hsi_preview);
        assertEquals(List.of(settings.getString(R.string.app_name)), InstalledApps.labels(preview));
        assertNotNull(((ImageView) preview.findViewById(R.id.icon_image_view)).getDrawable());
        tap(settings, settings.getString(R.string.pref_hide_favorites_labels_v2));
        assertEquals(List.of(), InstalledApps.labels(preview));
        backToHome(settings);
        assertFalse(InstalledApps.labels(home).contains("Camera"));
    }

    @Test
    public void anIconPackPickedInLookAndFeelDrawsItsIconsOnHomeUntilReset() throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.installIconPack();
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        InstalledApps.openAllApps(home);
        int camera = InstalledApps.iconPixel(home, "Camera", 50, 50);

        pickGreenIcons(home);
        InstalledApps.openAllApps(home);
        assertEquals(0xff00ff00, InstalledApps.iconPixel(home, "Camera", 50, 50));

        Activity settings = openLook(home);
        tap(settings, settings.getString(R.string.pref_icon_pack));
        tap(settings, settings.getString(R.string.icon_pack_none));
        backToHome(settings);
        InstalledApps.openAllApps(home);
        assertEquals(camera, InstalledApps.iconPixel(home, "Camera", 50, 50));
    }

    @Test
    public void searchingThePackForAWordListsItsIconsAndATapSetsOne() throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.installIconPack();
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        pickGreenIcons(home);
        searchGreenIconsForClock(home);
        // The pack's category, titled by a named string reference, shows its text.
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Apps"));
        EditText field = home.findViewById(R.id.toolbar_text);
        field.setText("zzz");
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(home.getString(R.string.icon_search_no_match)));
        field.setText("dia");
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("dial") && !InstalledApps.labels(home).contains("camera"));
        InstalledApps.tap(home, "dial");
        InstalledApps.pressHomeAgain();
        InstalledApps.openAllApps(home);
        assertEquals(0xff0000ff, InstalledApps.iconPixel(home, "Clock", 50, 50));

        // The pack's search again: it starts over, the field empty and every icon shown.
        InstalledApps.pressHomeAgain();
        searchGreenIconsForClock(home);
        assertEquals("", field.getText().toString());
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).containsAll(List.of("dial", "camera")));
    }

    /** Clock's options, Advanced, Edit icon or name, Change icon; Green Icons has no icon for Clock: picking it in the packs opens its search. */
    private static void searchGreenIconsForClock(HomeActivity home) throws Exception {
        InstalledApps.openAllApps(home);
        ((View) InstalledApps.find(home, "Clock").getParent()).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, "Advanced");
        InstalledApps.tap(home, "Edit icon or name");
        InstalledApps.tap(home, "Change icon");
        InstalledApps.tap(home, home.getString(R.string.more_icon_packs));
        InstalledApps.tapLast(home, "Green Icons");
    }

    @Test
    public void aLargerIconSizeRedrawsTheIconsOnHomeLarger() throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        InstalledApps.openAllApps(home);
        int size = cameraIcon(home).getWidth();

        Activity settings = openLook(home);
        // One step of the slider: 110 %.
        tap(settings, settings.getString(R.string.pref_icon_size));
        backToHome(settings);
        InstalledApps.openAllApps(home);
        ImageView icon = cameraIcon(home);
        assertEquals(Math.round(size * 1.1f), icon.getWidth());
        assertEquals(icon.getWidth(), icon.getDrawable().getIntrinsicWidth());
    }

    private static ImageView cameraIcon(Activity home) {
        return ((View) InstalledApps.find(home, "Camera").getParent()).findViewById(R.id.icon_image_view);
    }

    /** The alpha of Camera's list icon, drawn 100 pixels wide, at (9, 12). */
    private static int alphaNearCorner(Activity home) {
        return InstalledApps.iconPixel(home, "Camera", 9, 12) >>> 24;
    }

    /** Long press on the search button, then Look & feel, with home stopped behind the settings as the system does. */
    private static Activity openLook(HomeActivity home) throws Exception {
        assertTrue(home.findViewById(R.id.large_fab).performLongClick());
        Intent started = shadowOf(home).getNextStartedActivity();
        shownHome().pause();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        shownHome().stop();
        InstalledApps.settle();
        tap(settings, settings.getString(R.string.pref_category_look));
        return settings;
    }

    /** Look & feel › Icon pack › Green Icons (the test pack); Clock, which it lacks, keeps its own icon. */
    private static void pickGreenIcons(HomeActivity home) throws Exception {
        // Back on home's favourites, the settings open from the search button's options.
        InstalledApps.pressHomeAgain();
        Activity settings = InstalledApps.openSettings(home).get();
        tap(settings, settings.getString(R.string.pref_category_look));
        tap(settings, settings.getString(R.string.pref_icon_pack));
        tap(settings, "Green Icons");
        // Clock has no icon in the pack: the launcher asks what to do about it.
        tap(settings, settings.getString(R.string.icon_assistant_choice_use_default));
        assertTrue(InstalledApps.labels(settings).contains("Green Icons"));
        backToHome(settings);
    }

    /** The settings closed: home comes to the front again. */
    private static void backToHome(Activity settings) throws Exception {
        settings.finish();
        shownHome().restart().resume();
        InstalledApps.settle();
    }

    private static ActivityController<?> shownHome() {
        return ReflectionHelpers.getStaticField(InstalledApps.class, "shown");
    }
}
