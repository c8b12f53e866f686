/*
 * Checks the home screen's app list and Home presses. The first test installs three apps, opens
 * the alphabetic list, taps Clock and expects Clock's component to be started. It then makes Clock
 * the only favourite through the repository and checks that a Home press shows the favourites
 * screen. A second press right after a screen switch is expected to change nothing. The second
 * test installs and removes packages after home has started, sends the LauncherApps notifications
 * and checks that the list follows them.
 */
package dralalio.launcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.di.CacheKeyMapper;
import app.di.DockLayout;
import app.di.FeedRepository;
import app.di.LauncherItem;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * A Home press opens the home screen with the installed apps; a tap starts the tapped app; a Home press
 * on the list goes back home to the favourites, but not within 300 ms of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
public class HomeActivityTest {

    @After
    public void tearDown() {
        // Resets Koin and the app's statics, so the next test starts the app afresh.
        InstalledApps.endProcess();
    }

    @Test
    public void homeListsTheInstalledAppsATapStartsOneAndHomeGoesBack() throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        // The returned component is kept to compare with the intent the tap starts.
        ComponentName clock = InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");

        Activity home = InstalledApps.pressHome();
        assertTrue(home instanceof HomeActivity);
        // Taps the scrollbar's first text section once the background load has given the scrollbar
        // its letters.
        InstalledApps.openAllApps(home);

        List<String> labels = new ArrayList<>();
        TextView clockLabel = null;
        // texts walks visible views in layout order and keeps the TextViews that have text.
        for (TextView view : InstalledApps.texts(home.getWindow().getDecorView())) {
            labels.add(view.getText().toString());
            if ("Clock".contentEquals(view.getText())) {
                clockLabel = view;
            }
        }
        assertTrue(labels.toString(), labels.containsAll(List.of("Camera", "Clock", "Maps")));

        ((android.view.View) clockLabel.getParent()).performClick();
        // Runs the queued click work so that the activity start is recorded.
        ShadowLooper.idleMainLooper();
        // The first activity the application started must be Clock's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(clock, started.getComponent());

        // Clock made a favourite, as the pick-apps list applies a pick (AppDrawerList.reloadWidgets).
        Koin koin = GlobalContext.INSTANCE.get();
        // Goes through the same mapper home lists its apps from, and picks Clock by its title.
        for (LauncherItem app : koin.<CacheKeyMapper>get(JvmClassMappingKt.getKotlinClass(CacheKeyMapper.class), null, null).getAppShortcuts()) {
            if (app.getTitle().equals("Clock")) {
                koin.<FeedRepository>get(JvmClassMappingKt.getKotlinClass(FeedRepository.class), null, null).getRootFeed().setItems(List.of(app), false);
            }
        }
        DockLayout screens = ((HomeActivity) home).sectionController.resultHandler.dockLayout;
        // Sends the HOME intent to the shown home activity, as the system does while home is in
        // front.
        InstalledApps.pressHomeAgain();
        // After the press, the presenter screen is the current one.
        assertSame(screens.getPresenter(), screens.getCurrentScreen());
        labels.clear();
        for (TextView view : InstalledApps.texts(home.getWindow().getDecorView())) {
            labels.add(view.getText().toString());
        }
        // Only favourites show: Clock, which was made a favourite, but not Maps.
        assertTrue(labels.toString(), labels.contains("Clock") && !labels.contains("Maps"));
        screens.switchScreen(screens.getAnimation());
        // No settle runs between these presses, and idleMainLooper does not move the clock, so
        // this press comes within 300 ms of the one above.
        InstalledApps.pressHomeAgain();
        // The press is ignored, and the animation screen stays current.
        assertSame(screens.getAnimation(), screens.getCurrentScreen());
    }

    @Test
    public void theListFollowsAppsInstalledAndRemovedAfterTheStart() throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        InstalledApps.install("com.example.clock", "Clock");
        Activity home = InstalledApps.pressHome();
        InstalledApps.openAllApps(home);

        // Maps enters the package manager only after home has started, so it can appear only
        // through the added-package notification.
        InstalledApps.install("com.example.maps", "Maps");
        InstalledApps.notifyPackage("com.example.maps", true);
        // Clock stays installed in the package manager; only the removal notification is sent, so
        // the list must follow that notification.
        InstalledApps.notifyPackage("com.example.clock", false);
        // Gives the launcher's reload three seconds of background and looper time.
        InstalledApps.settle();

        List<String> labels = new ArrayList<>();
        for (TextView view : InstalledApps.texts(home.getWindow().getDecorView())) {
            labels.add(view.getText().toString());
        }
        assertTrue(labels.toString(), labels.containsAll(List.of("Camera", "Maps")) && !labels.contains("Clock"));
    }
}
