package dralalio.launcher.shortcut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Bundle;

import dralalio.launcher.ui.InstalledApps;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The system's part of a pin request: the request another app made (ShortcutManager.requestPinShortcut
 * or AppWidgetManager.requestPinAppWidget), handed to the launcher activity that answers its confirm
 * action, and what the system does once the launcher accepts it.
 */
final class PinRequestHost extends IPinItemRequest.Stub {
    private final ShortcutInfo shortcut;
    private final AppWidgetProviderInfo widget;
    private final int type;
    /** The options the launcher accepted the request with; null while it is not accepted. */
    Bundle accepted;

    private PinRequestHost(ShortcutInfo shortcut, AppWidgetProviderInfo widget, int type) {
        this.shortcut = shortcut;
        this.widget = widget;
        this.type = type;
    }

    static PinRequestHost shortcut(ShortcutInfo shortcut) {
        return new PinRequestHost(shortcut, null, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
    }

    static PinRequestHost widget(AppWidgetProviderInfo widget) {
        return new PinRequestHost(null, widget, LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET);
    }

    /** Starts the activity the launcher's manifest names for the request's confirm action. */
    Activity open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String action = type == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT
                ? LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT : LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET;
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, new LauncherApps.PinItemRequest(this, type));
        ActivityInfo resolved = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        Activity activity = Robolectric.buildActivity(Class.forName(resolved.name).asSubclass(Activity.class), intent).setup().get();
        InstalledApps.settle();
        return activity;
    }

    /**
     * The launcher asked the system to let it bind the widget: the user allows it in the system's
     * dialog, the system binds the id to the provider and answers RESULT_OK.
     */
    static void allowBinding(Activity launcher) throws InterruptedException {
        ShadowActivity.IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
        if (!AppWidgetManager.ACTION_APPWIDGET_BIND.equals(asked.intent.getAction())) {
            throw new AssertionError("started " + asked.intent);
        }
        int id = asked.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        ComponentName provider = asked.intent.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, ComponentName.class);
        shadowOf(AppWidgetManager.getInstance(launcher)).bindAppWidgetId(id, provider);
        shadowOf(launcher).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        InstalledApps.settle();
    }

    @Override
    public boolean isValid() {
        return accepted == null;
    }

    /** The shortcut is pinned for the launcher, which the launcher-apps service then reports. */
    @Override
    public boolean accept(Bundle options) {
        accepted = options == null ? new Bundle() : options;
        if (shortcut != null) {
            ReflectionHelpers.callInstanceMethod(shortcut, "addFlags", ClassParameter.from(int.class, ShortcutInfo.FLAG_PINNED));
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class)).addDynamicShortcut(shortcut);
        }
        return true;
    }

    @Override
    public ShortcutInfo getShortcutInfo() {
        return shortcut;
    }

    @Override
    public AppWidgetProviderInfo getAppWidgetProviderInfo() {
        return widget;
    }

    @Override
    public Bundle getExtras() {
        return null;
    }
}
