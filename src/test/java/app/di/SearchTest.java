package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The home screen's search (SearchSuggestProvider): the FAB opens it, typed letters list the matching apps
 * and a web search, a tap starts one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
public class SearchTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void typedLettersListTheMatchingAppsAndATapStartsOne() throws Exception {
        ComponentName clock = InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");
        View root = search("cl");

        List<String> labels = InstalledApps.labels(root);
        assertTrue(labels.toString(), labels.containsAll(List.of("cl", "Clock"))); // the field stays shown
        assertFalse(labels.toString(), labels.contains("Maps"));

        for (TextView view : InstalledApps.texts(root)) {
            if ("Clock".contentEquals(view.getText())) {
                ((View) view.getParent()).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals(clock, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    @Test
    public void appsMatchingNearerTheLabelStartComeFirst() throws Exception {
        InstalledApps.install("com.example.gmail", "Gmail");
        InstalledApps.install("com.example.maps", "Maps");
        InstalledApps.install("com.example.clock", "Clock");

        List<String> labels = InstalledApps.labels(search("ma"));
        labels.remove("ma"); // the search field
        assertEquals(List.of("Maps", "Gmail", "Search the web for “ma”"), labels);
    }

    @Test
    public void aHomePressOnSearchShowsHomeWithoutTheField() throws Exception {
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");
        View root = search("cl");
        DockLayout screens = ((HomeActivity) InstalledApps.shownActivity()).sectionController.resultHandler.dockLayout;
        for (LauncherItem app : GlobalContext.INSTANCE.get().<CacheKeyMapper>get(JvmClassMappingKt.getKotlinClass(CacheKeyMapper.class), null, null).getAppShortcuts()) {
            if (app.getTitle().equals("Clock")) {
                GlobalContext.INSTANCE.get().<FeedRepository>get(JvmClassMappingKt.getKotlinClass(FeedRepository.class), null, null).getRootFeed().setItems(List.of(app), false);
            }
        }

        InstalledApps.pressHomeAgain();
        assertSame(screens.getPresenter(), screens.getCurrentScreen());
        screens.switchScreen(screens.getAnimation());
        InstalledApps.pressHomeAgain(); // within 300 ms of the last press: ignored
        assertSame(screens.getAnimation(), screens.getCurrentScreen());

        InstalledApps.settle();
        InstalledApps.pressHomeAgain();
        InstalledApps.settle();
        assertSame(screens.getPresenter(), screens.getCurrentScreen());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.toolbar_box).getVisibility());
        List<String> labels = InstalledApps.labels(root);
        assertTrue(labels.toString(), labels.contains("Clock") && !labels.contains("Maps"));
    }

    /** Home, a tap on the round search button, a tap on the search field, then [query] typed. */
    static View search(String query) throws Exception {
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        View root = home.getWindow().getDecorView();
        root.findViewById(R.id.large_fab).performClick();
        InstalledApps.settle();
        EditText field = root.findViewById(R.id.toolbar_text);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        float x = at[0] + field.getWidth() / 2f;
        float y = at[1] + field.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        field.getText().append(query);
        InstalledApps.settle();
        return root;
    }
}
