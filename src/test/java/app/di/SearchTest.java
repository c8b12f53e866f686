/*
 * Tests the home screen's search by driving the real views. The search() helpers press home, click
 * the FAB and send a down/up touch pair to the field's centre before typing. Each test then reads
 * the shown labels, the screen state or the intent that was started. Hidden apps are set through
 * the preference store looked up in Koin. Contacts come from the Contacts provider, registered
 * under the contacts authority.
 */
package app.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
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
        // "cl" is the field's own text; matching "Clock" and not "Maps" shows the list is filtered
        // by the typed letters.
        assertTrue(labels.toString(), labels.containsAll(List.of("cl", "Clock"))); // the field stays shown
        assertFalse(labels.toString(), labels.contains("Maps"));

        InstalledApps.tap(InstalledApps.shownActivity(), "Clock");
        // install() returned Clock's component, so the started intent must target exactly that
        // activity.
        assertEquals(clock, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    /** SearchSuggestionsLoader: the listed apps, nearer the label's start first (the first one opens on Enter),
     * then the hidden ones, marked, then the web search. */
    @Test
    public void appsMatchingNearerTheLabelStartComeFirstThenHiddenOnes() throws Exception {
        InstalledApps.install("com.example.gmail", "Gmail");
        InstalledApps.install("com.example.maps", "Maps");
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.tamagotchi", "Tamagotchi");
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        // Tamagotchi is hidden before the search runs, so it should come back only in the hidden
        // section.
        hide("Tamagotchi");

        List<String> labels = InstalledApps.labels(search(home, "ma"));
        labels.remove("ma"); // the search field
        // With "ma", Maps matches at index 0 and Gmail at index 1, so Maps comes first and carries
        // the "Enter to open" marker. Tamagotchi matches at index 2 but is hidden, so it follows
        // under "Hidden". Clock has no "ma" and is absent. The contacts row then shows "Missing
        // permission" because none is granted, and the web search comes last.
        assertEquals(List.of("Maps", "Enter to open", "Gmail", "Tamagotchi", "Hidden", "Search your contacts", "Missing permission",
                "Search the web for “ma”"), labels);
    }

    /** SearchHintLoader: before anything is typed the search hints the apps launched in the last three days,
     * not the hidden ones. */
    @Test
    public void beforeTypingTheSearchHintsTheAppsLaunchedLately() throws Exception {
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");
        InstalledApps.install("com.example.camera", "Camera");
        Activity home = InstalledApps.pressHome();
        InstalledApps.openAllApps(home);
        // Clock and Maps are each launched once from all apps and home is pressed again after
        // each; Camera is never launched.
        InstalledApps.tap(home, "Clock");
        InstalledApps.pressHomeAgain();
        InstalledApps.openAllApps(home);
        InstalledApps.tap(home, "Maps");
        InstalledApps.pressHomeAgain();
        hide("Maps");

        // An empty query types nothing, so the hints shown before typing are what gets read.
        List<String> labels = InstalledApps.labels(search(home, ""));
        assertTrue(labels.toString(), labels.containsAll(List.of("Clock", "Recent")));
        // Maps was launched but hidden, and Camera was never launched, so neither may appear among
        // the hints.
        assertFalse(labels.toString(), labels.contains("Maps") || labels.contains("Camera"));
    }

    /** ShortcutResults: without the contacts permission the search offers the row that asks for it; once granted,
     * the contacts whose name holds the query are listed, and a tap opens one. */
    @Test
    public void theContactsRowAsksForThePermissionThenTheContactsAreListed() throws Exception {
        // Registers the fake provider under the contacts authority, so the app's contact queries
        // reach it instead of a real contacts store.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        Activity home = InstalledApps.pressHome();
        search(home, "ma");

        InstalledApps.tap(home, "Search your contacts");
        // The tap should have asked for a permission; the request's code and names are replayed
        // below as the result.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The test plays the system's part: it grants READ_CONTACTS first, then delivers a granted
        // result with the same request code.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        InstalledApps.settle();

        List<String> labels = InstalledApps.labels(home);
        // "Mary" holds "ma" and "Tom" does not; the permission row must go once the permission is
        // granted.
        assertTrue(labels.toString(), labels.contains("Mary") && !labels.contains("Tom") && !labels.contains("Search your contacts"));
        InstalledApps.tap(home, "Mary");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The lookup URI is built from id 1 and key "mary", the first two values of Mary's row in
        // the provider.
        assertEquals(ContactsContract.Contacts.getLookupUri(1, "mary"), opened.getData());
    }

    /** The phone's contacts: Mary and Tom, those whose name holds the filter URI's last segment. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes the caller's column names, and addRow needs exactly three values,
            // so rows are served to a query of three columns in the order id, lookup key, display
            // name.
            MatrixCursor found = new MatrixCursor(columns);
            String[][] contacts = {{"1", "mary", "Mary"}, {"2", "tom", "Tom"}};
            for (String[] contact : contacts) {
                // The lowercased name is tested against the URI's last segment, the typed filter:
                // "ma" keeps "mary" and drops "tom".
                if (contact[2].toLowerCase().contains(uri.getLastPathSegment())) {
                    found.addRow(contact);
                }
            }
            return found;
        }

        /**
         * Returning true marks the provider as loaded; the write methods below change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The user hides [label] from the app list (the hidden-apps feed). */
    private static void hide(String label) {
        // Scans the app list from Koin and passes each app whose title equals label, as a
        // one-element list, to the hidden-apps preference store.
        for (LauncherItem app : GlobalContext.INSTANCE.get().<CacheKeyMapper>get(JvmClassMappingKt.getKotlinClass(CacheKeyMapper.class), null, null).getAppShortcuts()) {
            if (app.getTitle().equals(label)) {
                GlobalContext.INSTANCE.get().<FeedRepository>get(JvmClassMappingKt.getKotlinClass(FeedRepository.class), null, null).getPreferenceStore().setItems(List.of(app), false);
            }
        }
    }

    @Test
    public void aHomePressOnSearchShowsHomeWithoutTheField() throws Exception {
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");
        View root = search("cl");
        // Reaches the home activity's screen container through its public fields, so the test can
        // read and switch the current screen.
        DockLayout screens = ((HomeActivity) InstalledApps.shownActivity()).sectionController.resultHandler.dockLayout;
        for (LauncherItem app : GlobalContext.INSTANCE.get().<CacheKeyMapper>get(JvmClassMappingKt.getKotlinClass(CacheKeyMapper.class), null, null).getAppShortcuts()) {
            if (app.getTitle().equals("Clock")) {
                // Clock alone is put into the root feed, so home shows Clock but not Maps at the
                // end.
                GlobalContext.INSTANCE.get().<FeedRepository>get(JvmClassMappingKt.getKotlinClass(FeedRepository.class), null, null).getRootFeed().setItems(List.of(app), false);
            }
        }

        InstalledApps.pressHomeAgain();
        // The first home press while searching returns to the presenter screen.
        assertSame(screens.getPresenter(), screens.getCurrentScreen());
        // The next press follows at once, so the switch to the animation screen must survive it.
        screens.switchScreen(screens.getAnimation());
        InstalledApps.pressHomeAgain(); // within 300 ms of the last press: ignored
        assertSame(screens.getAnimation(), screens.getCurrentScreen());

        InstalledApps.settle();
        // After settle() a press is handled again and brings back the presenter, with the search
        // box made invisible.
        InstalledApps.pressHomeAgain();
        InstalledApps.settle();
        assertSame(screens.getPresenter(), screens.getCurrentScreen());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.toolbar_box).getVisibility());
        List<String> labels = InstalledApps.labels(root);
        assertTrue(labels.toString(), labels.contains("Clock") && !labels.contains("Maps"));
    }

    /** A second search starts over: the field is empty, not the last query, and a typed letter searches for itself alone. */
    @Test
    public void aSecondSearchStartsWithAnEmptyField() throws Exception {
        InstalledApps.install("com.example.tides", "Tide Tables");
        InstalledApps.install("com.example.aquarium", "Aquarium");
        View root = search("tide");
        assertTrue(InstalledApps.labels(root).contains("Tide Tables"));
        InstalledApps.pressHomeAgain();
        InstalledApps.settle();

        // The second search types nothing, so the field's content shows whether the last query
        // "tide" was kept.
        search(InstalledApps.shownActivity(), "");
        EditText field = root.findViewById(R.id.toolbar_text);
        assertEquals("", field.getText().toString());
        field.getText().append("q");
        InstalledApps.settle();
        List<String> labels = InstalledApps.labels(root);
        // Had "tide" stayed, the field would read "tideq". Finding Aquarium, which holds a "q",
        // shows the search ran for "q" alone.
        assertTrue(labels.toString(), labels.contains("Aquarium") && !labels.contains("tideq"));
    }

    /** Home, a tap on the round search button, a tap on the search field, then [query] typed. */
    static View search(String query) throws Exception {
        // Shows home first, then runs the same steps as the two-argument form.
        Activity home = InstalledApps.pressHome();
        return search(home, query);
    }

    /** On [home] shown: the round search button tapped, the field tapped, then [query] typed. */
    static View search(Activity home, String query) throws Exception {
        InstalledApps.settle();
        View root = home.getWindow().getDecorView();
        // The round search button brings up the toolbar field that the touch below targets.
        root.findViewById(R.id.large_fab).performClick();
        InstalledApps.settle();
        EditText field = root.findViewById(R.id.toolbar_text);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        // The field's centre in window coordinates: its left edge plus half its width, and its top
        // plus half its height.
        float x = at[0] + field.getWidth() / 2f;
        float y = at[1] + field.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A real down/up touch pair, 50 ms apart, goes through the view tree's touch handling as a
        // finger tap would, unlike performClick().
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Typing happens after the tap, so the field is focused; an empty query appends nothing.
        field.getText().append(query);
        InstalledApps.settle();
        return root;
    }
}
