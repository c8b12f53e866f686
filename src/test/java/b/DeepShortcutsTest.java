/*
 * Installs a fake app with one published deep shortcut, grants shortcut-host permission, starts
 * home and reads the stored shortcut titles back through the global Koin graph; a shortcut
 * published after home has settled must then follow the first. shortcutsOf joins two graph
 * objects: the CacheKeyMapper's app list picks the app by title, and the ItemFactory expands that
 * app into its shortcut items.
 */
package b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.LauncherApps;

import java.util.ArrayList;
import java.util.List;

import app.di.AppShortcut;
import app.di.CacheKeyMapper;
import app.di.ItemFactory;
import app.di.LauncherItem;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The shortcut store syncs an app's deep shortcuts from the launcher-apps service: those there at
 * the first start are stored, and one the app adds later joins them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
public class DeepShortcutsTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so the process state started by pressHome is ended
        // before the next test.
        InstalledApps.endProcess();
    }

    private static <T> T get(Koin koin, Class<T> type) {
        // Koin's Kotlin API takes a KClass; the two nulls ask for no qualifier and no parameters,
        // so the unqualified definition of the type is returned.
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /** The shortcuts the store lists for the app (its pop-up's list). */
    private static List<String> shortcutsOf(String label) {
        Koin koin = GlobalContext.INSTANCE.get();
        List<String> labels = new ArrayList<>();
        // If no app has the title the list stays empty and the assertion fails; if two share it,
        // their shortcuts are appended one after the other.
        for (AppShortcut app : get(koin, CacheKeyMapper.class).getAppShortcuts()) {
            if (app.getTitle().equals(label)) {
                for (LauncherItem shortcut : get(koin, ItemFactory.class).getShortcuts(app, false, false)) {
                    labels.add(shortcut.getTitle());
                }
            }
        }
        return labels;
    }

    @Test
    public void shortcutsThereAtTheStartAreStoredAndOneAddedLaterJoins() throws Exception {
        InstalledApps.install("com.example.maps", "Maps");
        InstalledApps.publishShortcut("com.example.maps", "home", "Navigate home");
        // Granted before home starts, so the store's first sync can already query the service.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class)).setHasShortcutHostPermission(true);

        InstalledApps.pressHome();
        // Lets the work posted by home's start run before the first read.
        InstalledApps.settle();
        assertEquals(List.of("Navigate home"), shortcutsOf("Maps"));

        InstalledApps.publishShortcut("com.example.maps", "work", "Navigate to work");
        // The later shortcut is seen only after settling; the expected order puts the earlier one
        // first.
        InstalledApps.settle();
        assertEquals(List.of("Navigate home", "Navigate to work"), shortcutsOf("Maps"));
    }
}
