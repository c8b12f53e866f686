/*
 * Checks that Robolectric builds the manifest's application class and that its shared component
 * and Koin graph come up. The after-method stops Koin and clears the application's statics, so a
 * later test can start the graph again.
 */
package dralalio.launcher.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.di.AppRepository;
import app.di.CacheKeyMapper;
import app.di.LauncherComponent;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.widget.WidgetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application starts from the manifest and builds its Koin graph and LauncherComponent. */
@RunWith(RobolectricTestRunner.class)
public class LauncherApplicationTest {

    @After
    public void endProcess() {
        // Koin's global context outlives one test; stopping it lets the next start call startKoin
        // without an already-started error.
        GlobalContext.INSTANCE.stopKoin();
        // Cleared together with stopKoin so the statics and the global context agree that no graph
        // is running.
        LauncherApplication.sharedInstance = null;
        LauncherApplication.launcherModule = null;
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void startsTheGraphFromTheManifest() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof LauncherApplication);

        LauncherComponent component = LauncherApplication.Companion.getSharedInstance(application);
        // A second call with the same application must return the identical instance.
        assertSame(component, LauncherApplication.Companion.getSharedInstance(application));

        Koin koin = GlobalContext.INSTANCE.get();
        assertNotNull(KoinJavaComponent.get(Database.class));
        // The interface resolves to the AppRepository class.
        assertTrue(KoinJavaComponent.get(CacheKeyMapper.class) instanceof AppRepository);
        assertTrue(component.widgetManager instanceof WidgetManager);
        // A lower bound rather than an exact count, so adding definitions keeps the check passing.
        assertTrue(koin.getInstanceRegistry().size() > 200);
    }
}
