/*
 * Checks three ways a secret command runs: submitted from search, opened as a link and then
 * confirmed, and the usage dump in a debuggable build. Each test starts home through the shared
 * helpers, acts, and lets the main looper settle. It then reads back the started intents, the
 * latest toast and the visible labels. tearDown clears the static debug flag and ends the process
 * so neither carries into the next test.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.notification.batching.BatchedNotificationsActivity;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The secret commands (DebugCommandHandler): "/name" submitted in the search field, or a
 * secret-command link confirmed in its dialog, runs the command's code and shows a light bulb; a
 * command typed in search then goes back home (no hide-apps question follows it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebugCommandTest {

    @After
    public void tearDown() {
        // The flag is a static field, so it is reset here by hand rather than left to the process
        // ending.
        LauncherApplication.debugMode = false;
        InstalledApps.endProcess();
    }

    @Test
    public void summaryTypedInSearchOpensTheBatchedNotifications() throws Exception {
        View root = SearchTest.search("/summary");
        EditText field = root.findViewById(R.id.toolbar_text);
        // The search is sent as an editor action, the same path the keyboard's search key takes.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        InstalledApps.settle();

        List<String> started = new ArrayList<>();
        // Drains every started intent, since the command may start more than one activity. Each is
        // recorded by class name, or by its action when it has no explicit component.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        assertTrue(started.toString(), started.contains(BatchedNotificationsActivity.class.getName()));
        assertEquals("\ud83d\udca1", ShadowToast.getTextOfLatestToast());
        assertFalse(InstalledApps.labels(root).toString(), InstalledApps.labels(root).contains("Hide apps"));
    }

    @Test
    public void aSecretCommandLinkRunsTheCommandOnceConfirmed() throws Exception {
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();

        // openLink returns whether the link was taken. The link names the command as "Dump-Usage",
        // yet the dialog is expected to show "dump usage", so the name is put into that form
        // before display.
        assertTrue(InstalledApps.openLink("niagara://secret-command?cmd=Dump-Usage"));
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("dump usage"));
        // No toast has been shown yet: the command waits for the dialog's confirmation.
        assertEquals(0, ShadowToast.shownToastCount());
        InstalledApps.tap(home, home.getString(R.string.button_okay));

        // The command is taken (the light bulb); its usage dump shows only in a debuggable build.
        assertEquals("\ud83d\udca1", ShadowToast.getTextOfLatestToast());
        assertFalse(InstalledApps.labels(home).contains("dump usage"));
    }

    @Test
    public void theUsageDumpShowsItsDialogInADebuggableBuild() throws Exception {
        // Sets the debuggable flag in place on the app's own ApplicationInfo, and this flag is
        // what lets the usage dump's dialog appear.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // One installed app gives the dump a single entry, which the assertion below expects to be
        // counted as used rarely.
        InstalledApps.install("com.example.maps", "Maps");
        Activity home = InstalledApps.pressHome();
        InstalledApps.submitInSearch(home, "/dumpusage");

        List<String> labels = InstalledApps.labels(home);
        assertTrue(labels.toString(), labels.contains("Usage dump"));
        assertTrue(labels.toString(), labels.stream().anyMatch(t -> t.startsWith("Number of ... used apps") && t.contains("rarely: 1")));
        InstalledApps.tap(home, "Share");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT wraps the send intent, so the dump's text is
        // read from that inner intent's EXTRA_TEXT.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("rarely: 1"));
    }
}
