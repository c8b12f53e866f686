/*
 * Checks that the launcher reacts to work-profile system events while all apps is open. The test
 * adds a managed profile with an app through Robolectric's user manager, announces it with the
 * profile-added broadcast and reads the labels shown on home. It then turns on the profile's quiet
 * mode and checks each app's icon drawable for colour.
 */
package app.di;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;
import android.os.UserManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowUserManager;

/**
 * A work profile added after the start brings its apps into the list; pausing the work apps (the
 * profile's quiet mode) greys their icons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemEventReceiverTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void anAddedWorkProfileListsItsAppsAndPausingItGreysThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InstalledApps.install("com.example.clock", "Clock");
        Activity home = InstalledApps.pressHome();
        InstalledApps.openAllApps(home);

        UserManager users = context.getSystemService(UserManager.class);
        // Adds user 10 as a managed profile of user 0, named "Work".
        shadowOf(users).addProfile(0, 10, "Work", ShadowUserManager.FLAG_MANAGED_PROFILE);
        UserHandle work = UserHandle.of(10);
        // Mail is installed for the work user only, so it can appear only through the new profile.
        InstalledApps.install("com.example.mail", "Mail", work);
        // The broadcast names the profile in EXTRA_USER, as the system's profile-added broadcast
        // does.
        context.sendBroadcast(new Intent(Intent.ACTION_MANAGED_PROFILE_ADDED).putExtra(Intent.EXTRA_USER, work));
        InstalledApps.settle();
        List<String> labels = new ArrayList<>();
        for (TextView view : InstalledApps.texts(home.getWindow().getDecorView())) {
            labels.add(view.getText().toString());
        }
        assertTrue(labels.toString(), labels.containsAll(List.of("Clock", "Mail")));

        // The system turns the profile's quiet mode on and sends MANAGED_PROFILE_UNAVAILABLE.
        users.requestQuietModeEnabled(true, work);
        InstalledApps.settle();
        for (AppShortcut app : GlobalContext.INSTANCE.get().<CacheKeyMapper>get(JvmClassMappingKt.getKotlinClass(CacheKeyMapper.class), null, null).getAppShortcuts()) {
            // GrayscaleDrawable.colored: the icon is drawn in colour.
            boolean colored = ((GrayscaleDrawable) app.createDrawable(context)).colored;
            // Across every listed app, only Mail, the work profile's app, must be drawn grey; all
            // others stay coloured.
            assertTrue(app.getTitle(), app.getTitle().equals("Mail") ? !colored : colored);
        }
    }
}
