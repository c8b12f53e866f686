package dralalio.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.internal.appwidget.IAppWidgetService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.di.AppPopUpTest;
import app.di.WidgetView;
import dralalio.launcher.R;
import dralalio.launcher.purchase.ProStatusTest;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Home widgets (J33): a widget picked in the widget picker is bound (the user allows it when the
 * system asks) and shows on home with the provider's layout; the resize dialog changes its height,
 * which a restart keeps; removing it gives its id back to the system. A widget in an app's pop-up
 * is a Pro feature.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWidgetTest {

    /** The widget ids the hosts gave back to the system's widget service. */
    private final List<Integer> deleted = new ArrayList<>();

    @Before
    public void setUp() {
        // The system's widget service as the hosts reach it (AppWidgetHost.sService, which
        // Robolectric's shadow leaves unset): it hears which widget ids a host deletes.
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IAppWidgetService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("deleteAppWidgetId")) deleted.add((Integer) args[1]);
                    return null;
                });
        ReflectionHelpers.setStaticField(AppWidgetHost.class, "sService", service);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(AppWidgetHost.class, "sService", null);
        InstalledApps.endProcess();
    }

    @Test
    public void aPickedWidgetShowsOnHomeIsResizedAndRemoved() throws Exception {
        AppWidgetProviderInfo provider = installWidget("com.example.clock", "Clock", "Clock widget");
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        shadowOf(home.widgetHost).setAppWidgetIdToAllocate(7);

        // A long press on the clock opens the home widget sheet; its custom widget tile, the picker.
        home.findViewById(R.id.clock).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, home.getString(R.string.pref_custom_widget_add));
        assertEquals("Add a widget", ((TextView) home.findViewById(R.id.toolbar_text)).getText().toString()); // the picker's title
        InstalledApps.tap(home, "Clock (1)");
        InstalledApps.tap(home, "Clock widget");

        // The system asks the user to allow the binding; allowed, it binds the id and answers.
        ShadowActivity.IntentForResult bind = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(5398, bind.requestCode);
        assertEquals(7, bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(provider.provider, bind.intent.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        shadowOf(AppWidgetManager.getInstance(home)).bindAppWidgetId(7, provider.provider);
        shadowOf(home).receiveResult(bind.intent, Activity.RESULT_OK, null);
        InstalledApps.settle();

        // Home hosts widget 7; the provider's views reach it as the system hands them on.
        WidgetView view = widgetView(home);
        assertEquals(7, view.getAppWidgetId());
        RemoteViews update = new RemoteViews("com.example.clock", android.R.layout.simple_list_item_1);
        update.setTextViewText(android.R.id.text1, "12:00 in the clock widget");
        view.updateAppWidget(update);
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("12:00 in the clock widget"));

        // The sheet's widget tile now opens the widget's options; "Move and resize" the resize dialog,
        // whose lower handle is dragged 40 px down; closing the dialog stores the new height.
        int height = view.getLayoutParams().height;
        moveFromTheSheet(home, R.string.pref_custom_widget_edit);
        assertEquals(height + 40, view.getLayoutParams().height);

        // At the next start the sheet's "Move home widget" opens the dialog: 40 px more.
        InstalledApps.endProcess();
        home = (HomeActivity) InstalledApps.pressHome();
        InstalledApps.settle();
        assertEquals(height + 40, widgetView(home).getLayoutParams().height);
        moveFromTheSheet(home, R.string.pref_move_home_widget);
        assertEquals(height + 80, widgetView(home).getLayoutParams().height);

        ((View) widgetView(home).getParent()).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, home.getString(R.string.app_options_remove));
        InstalledApps.tap(home, home.getString(R.string.button_delete));
        assertNull(widgetView(home));
        assertEquals(List.of(7), deleted);
    }

    @Test
    public void aFreeUserPickingAPopUpWidgetSeesTheProSheet() throws Exception {
        installWidget("com.example.clock", "Clock", "Clock widget");
        Activity home = InstalledApps.pressHome();
        pickPopUpWidget(home);
        assertTrue(InstalledApps.labels(home).toString(),
                InstalledApps.labels(home).contains(home.getString(R.string.pro_feature_discovered)));
        // Nothing is bound: the system is not asked.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, started.intent.getAction());
        }
    }

    @Test
    public void aProUserAddsAWidgetToAnAppsPopUp() throws Exception {
        AppWidgetProviderInfo provider = installWidget("com.example.clock", "Clock", "Clock widget");
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        ProStatusTest.storeAsBillingDoes();
        shadowOf(home.widgetHost).setAppWidgetIdToAllocate(9);
        pickPopUpWidget(home);

        ShadowActivity.IntentForResult bind = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(9, bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        shadowOf(AppWidgetManager.getInstance(home)).bindAppWidgetId(9, provider.provider);
        shadowOf(home).receiveResult(bind.intent, Activity.RESULT_OK, null);
        InstalledApps.settle();
        home.onBackPressed();
        InstalledApps.settle();
        InstalledApps.openAllApps(home);
        assertNull(widgetView(home));

        // A swipe on Clock opens its pop-up, which hosts widget 9.
        AppPopUpTest.swipe(home, "Clock");
        WidgetView view = widgetView(home);
        assertEquals(9, view.getAppWidgetId());
    }

    /** Clock's options, Advanced, its pop-up editor, "More widgets": the picker for its pop-up, where the widget is picked. */
    private static void pickPopUpWidget(Activity home) throws Exception {
        InstalledApps.openAllApps(home);
        ((View) InstalledApps.find(home, "Clock").getParent()).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, "Advanced");
        InstalledApps.tap(home, home.getString(R.string.pop_up_edit, "Clock"));
        InstalledApps.tap(home, home.getString(R.string.app_options_select_more_widgets));
        InstalledApps.tap(home, "Clock (1)");
        InstalledApps.tap(home, "Clock widget");
    }

    /** Installs [pkg] ([app]) with a widget provider labelled [label], as the system lists it. */
    static AppWidgetProviderInfo installWidget(String pkg, String app, String label) throws Exception {
        InstalledApps.install(pkg, app);
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(pkg, pkg + ".Widget");
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = pkg;
        receiver.name = info.provider.getClassName();
        receiver.nonLocalizedLabel = label;
        receiver.applicationInfo = context.getPackageManager().getApplicationInfo(pkg, 0);
        info.providerInfo = receiver;
        info.minHeight = 100;
        info.minResizeHeight = 60;
        info.resizeMode = AppWidgetProviderInfo.RESIZE_VERTICAL;
        info.initialLayout = android.R.layout.simple_list_item_1;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        shadowOf(manager).addInstalledProvider(info);
        shadowOf(manager).addInstalledProvidersForProfile(Process.myUserHandle(), info);
        return info;
    }

    /** Drags [handle] down by [dy] pixels and lets go, as a finger does. */
    /** The home widget sheet (a long press on the clock), its [tile], the resize dialog: 40 px down, closed. */
    private static void moveFromTheSheet(Activity home, int tile) throws Exception {
        home.findViewById(R.id.clock).performLongClick();
        InstalledApps.settle();
        InstalledApps.tap(home, home.getString(tile));
        if (tile == R.string.pref_custom_widget_edit) {
            InstalledApps.tap(home, home.getString(R.string.app_options_widget_move_and_resize));
        }
        drag(home.findViewById(R.id.resize_handle_widget), 40);
        InstalledApps.settle();
        home.findViewById(R.id.dismiss_view).performClick();
        InstalledApps.settle();
    }

    private static void drag(View handle, int dy) {
        long now = SystemClock.uptimeMillis();
        float x = handle.getWidth() / 2f;
        float y = handle.getY() + handle.getHeight() / 2f;
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The widget view shown on home, or null. */
    private static WidgetView widgetView(Activity home) {
        List<View> views = new ArrayList<>();
        views.add(home.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof WidgetView) return (WidgetView) view;
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) views.add(((ViewGroup) view).getChildAt(j));
            }
        }
        return null;
    }
}
