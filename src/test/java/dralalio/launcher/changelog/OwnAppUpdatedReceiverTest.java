package dralalio.launcher.changelog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.reflect.Proxy;
import java.util.List;

import app.di.Clock2;
import app.di.KoinDefs;
import app.di.RemoteConfig;
import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * An update while another app is the default home posts the changelog notification of the newest
 * entry; once the user dismissed it, the next update posts none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnAppUpdatedReceiverTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void anUpdateWhileAnotherHomeIsDefaultPostsTheChangelogUntilItIsDismissed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.pressHome();
        InstalledApps.settle();
        // Another home app answers the HOME intent now.
        ComponentName otherHome = new ComponentName("com.example.home", "com.example.home.Home");
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(otherHome);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(otherHome, homeFilter);
        // What the version before the update left: its first start two days ago (finished by pressHome).
        Koin koin = GlobalContext.INSTANCE.get();
        koin.<Clock2>get(JvmClassMappingKt.getKotlinClass(Clock2.class), null, null).setFirstInstallTime(System.currentTimeMillis() - 2 * 86400000L);
        // The Remote Config server turns the notification on for launchers that are not the default.
        RemoteConfig server = (RemoteConfig) Proxy.newProxyInstance(RemoteConfig.class.getClassLoader(), new Class<?>[] {RemoteConfig.class},
                (proxy, method, args) -> method.getName().equals("get") && "show_changelog_when_not_default".equals(args[0]) ? Boolean.TRUE : null);
        Module fetched = new Module(false);
        fetched.indexPrimaryType(new SingleInstanceFactory<>(KoinDefs.bean(ScopeRegistry.Companion.getRootScopeQualifier(),
                JvmClassMappingKt.getKotlinClass(RemoteConfig.class), null, (scope, params) -> server, 1, KoinDefs.NO_TYPES)));
        koin.loadModules(List.of(fetched), true, false);

        context.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        InstalledApps.settle();
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        assertEquals(1, notifications.size());
        Notification changelog = notifications.getAllNotifications().get(0);
        assertEquals("changelog", changelog.getChannelId());
        assertEquals(context.getString(R.string.changelog_iconic_update_title), changelog.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The user swipes it away: the system removes it and sends its delete intent.
        context.getSystemService(NotificationManager.class).cancelAll();
        changelog.deleteIntent.send();
        InstalledApps.settle();
        context.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        InstalledApps.settle();
        assertEquals(0, notifications.size());
    }
}
