/*
 * Plays another app's pin request through PinRequestHost against the launcher's confirm activity.
 * homeWithNotes installs Notes and starts home; PinRequestHost.open resolves the confirm action in
 * the launcher's manifest and starts the answering activity with the request. OK calls the host's
 * accept, which records the options and, for a shortcut, pins it in the LauncherApps shadow, while
 * Cancel leaves accepted null. For a widget, allowBinding answers the launcher's bind request with
 * RESULT_OK. The checks are run on home's labels, the started intents and the repository's placed
 * tile.
 */
package dralalio.launcher.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.di.FeedRepository;
import app.di.WidgetTile;
import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;
import dralalio.launcher.ui.LauncherAppsHost;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Another app asks the launcher to add its shortcut or widget to the home screen: the system hands
 * the request to the activity that answers the confirm action, which shows the item; OK pins it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LauncherAppsHost.class)
public class AddItemActivityTest {

    @After
    public void tearDown() {
        // Clears Koin, the app's statics and the saved home controller, so each test starts the
        // app afresh.
        InstalledApps.endProcess();
    }

    @Test
    public void aShortcutRequestShowsTheShortcutAndOkPutsItOnHomeWhereItStarts() throws Exception {
        Activity home = homeWithNotes();
        // The dialog comes from resolving ACTION_CONFIRM_PIN_SHORTCUT within the launcher's
        // package, so it fails here if the manifest declares no activity for it.
        Activity dialog = PinRequestHost.shortcut(note()).open();
        assertTrue(InstalledApps.labels(dialog).toString(), InstalledApps.labels(dialog).containsAll(List.of("Add to home screen", "New note", "OK")));
        // The shortcut's icon is a 48 by 48 bitmap, so the dialog must have produced a drawable
        // from it.
        assertNotNull(((ImageView) dialog.findViewById(R.id.icon_image_view)).getDrawable());

        // OK makes the launcher call accept, which adds the pinned flag and reports the shortcut
        // through the LauncherApps shadow.
        InstalledApps.tap(dialog, "OK");
        assertTrue(dialog.isFinishing());
        // A Home press and a settle let home reload and show the new pin.
        InstalledApps.pressHomeAgain();
        InstalledApps.settle();
        InstalledApps.tap(home, "New note");
        List<Intent> started = started();
        // The shortcut's intent carries the action com.example.notes.NEW, so some started intent
        // must have it.
        assertTrue(started.toString(), started.stream().anyMatch(i -> "com.example.notes.NEW".equals(i.getAction())));
    }

    @Test
    public void aCancelledRequestAddsNothing() throws Exception {
        Activity home = homeWithNotes();
        PinRequestHost request = PinRequestHost.shortcut(note());
        Activity dialog = request.open();

        InstalledApps.tap(dialog, "Cancel");
        assertTrue(dialog.isFinishing());
        // accept was never called, so the host still reports itself valid.
        assertNull(request.accepted);
        InstalledApps.pressHomeAgain();
        // Without acceptance the shortcut never reached LauncherApps, so home has no "New note"
        // label.
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("New note"));
    }

    @Test
    public void aWidgetRequestBindsTheWidgetAndPlacesItOnHome() throws Exception {
        homeWithNotes();
        PinRequestHost request = PinRequestHost.widget(noteWidget());
        Activity dialog = request.open();
        assertTrue(InstalledApps.labels(dialog).toString(), InstalledApps.labels(dialog).containsAll(List.of("Add to home screen", "Notes list", "OK")));

        InstalledApps.tap(dialog, "OK");
        // Reads the launcher's next start-for-result, requires it to be the bind action, binds the
        // id to the provider and hands back RESULT_OK with that id.
        PinRequestHost.allowBinding(dialog);
        // The widget is the home widget, and the request is accepted with its id.
        WidgetTile placed = GlobalContext.INSTANCE.get().<FeedRepository>get(JvmClassMappingKt.getKotlinClass(FeedRepository.class), null, null).getGroupFeed().getTile();
        // The tile's layout must name the provider that noteWidget registered.
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.NoteWidget"), placed.getTileLayout().getComponentName());
        // The tile's getCellSpan value must equal the id the request was accepted with.
        assertEquals(placed.getCellSpan(), request.accepted.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID));
        assertTrue(dialog.isFinishing());
    }

    /** Home with Notes installed; the launcher is the default home, so it may read shortcuts. */
    private static Activity homeWithNotes() throws Exception {
        InstalledApps.install("com.example.notes", "Notes");
        // Grants the shortcut-host permission in the LauncherApps shadow, which the launcher needs
        // to query shortcuts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class)).setHasShortcutHostPermission(true);
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        return home;
    }

    /** The shortcut Notes asks to pin. */
    private static ShortcutInfo note() throws Exception {
        // The builder takes its package from the context, so a Notes context makes Notes the
        // shortcut's owner.
        Context app = RuntimeEnvironment.getApplication().createPackageContext("com.example.notes", 0);
        return new ShortcutInfo.Builder(app, "new_note").setShortLabel("New note")
                .setActivity(new ComponentName("com.example.notes", "com.example.notes.Main"))
                .setIcon(Icon.createWithBitmap(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))
                .setIntent(new Intent("com.example.notes.NEW")).build();
    }

    /** The widget Notes asks to pin, a provider it declares. */
    private static AppWidgetProviderInfo noteWidget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.notes", "com.example.notes.NoteWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = info.provider.getPackageName();
        info.providerInfo.name = info.provider.getClassName();
        info.providerInfo.nonLocalizedLabel = "Notes list";
        // getApplicationInfo throws NameNotFoundException unless Notes is installed, so
        // homeWithNotes must run before this.
        info.providerInfo.applicationInfo = context.getPackageManager().getApplicationInfo("com.example.notes", 0);
        // Registers the provider as installed, so the launcher's lookups of it succeed.
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(info);
        return info;
    }

    /** The activities started so far. */
    private static List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        // Each call removes one intent from the application's queue, so the loop drains it until
        // null and a later call starts empty.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) all.add(next);
        return all;
    }
}
