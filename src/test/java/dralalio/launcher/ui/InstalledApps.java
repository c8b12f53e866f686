package dralalio.launcher.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import app.di.ScrollbarController;
import app.di.TextSection;
import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.settings.SettingsActivity;
import example.StandInServers;

import org.koin.core.context.GlobalContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The host's part of the home screen's job: apps in the package manager, the HOME intent, the screen's texts. */
public final class InstalledApps {
    private InstalledApps() {
    }

    /** The system tells the launcher apps that [pkg] was installed or removed after it started. */
    static void notifyPackage(String pkg, boolean added) {
        LauncherApps launcherApps = RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class);
        if (added) {
            shadowOf(launcherApps).notifyPackageAdded(pkg);
        } else {
            shadowOf(launcherApps).notifyPackageRemoved(pkg);
        }
    }

    /** Installs an app with one launcher activity, [pkg].Main, labelled [label], for the current user. */
    public static ComponentName install(String pkg, String label) {
        return install(pkg, label, Process.myUserHandle());
    }

    /** Installs the app for [user], e.g. a work profile's apps under the profile's user. */
    public static ComponentName install(String pkg, String label, UserHandle user) {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.name = label;
        app.nonLocalizedLabel = label;
        app.flags = ApplicationInfo.FLAG_INSTALLED;
        app.enabled = true;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = component.getClassName();
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        activity.exported = true;
        activity.enabled = true;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        info.activities = new ActivityInfo[] {activity};
        info.firstInstallTime = info.lastUpdateTime = System.currentTimeMillis();
        shadowOf(context.getPackageManager()).installPackage(info);
        list(activity, user);
        return component;
    }

    /**
     * An icon-pack app, "Green Icons" (com.example.iconpack): its appfilter (Camera's icon, none for
     * Clock) and drawables are the test resource package target/iconpack.apk; an activity of it answers
     * the icon-pack theme action, as packs declare.
     */
    public static String installIconPack() throws PackageManager.NameNotFoundException {
        String pkg = "com.example.iconpack";
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = "Green Icons";
        app.sourceDir = app.publicSourceDir = new File("target/iconpack.apk").getAbsolutePath();
        app.flags = ApplicationInfo.FLAG_INSTALLED;
        app.enabled = true;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(info);
        ComponentName themes = new ComponentName(pkg, pkg + ".Apply");
        shadowOf(pm).addActivityIfNotPresent(themes);
        shadowOf(pm).addIntentFilterForActivity(themes, new IntentFilter("org.adw.launcher.THEMES"));
        return pkg;
    }

    /** The launcher's own HOME and LAUNCHER activity among the apps, as a device lists it. */
    public static void listOwnActivity() throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        list(context.getPackageManager().getActivityInfo(new ComponentName(context, HomeActivity.class), 0), Process.myUserHandle());
    }

    /** LauncherApps lists [activity] for [user]. */
    private static void list(ActivityInfo activity, UserHandle user) {
        Context context = RuntimeEnvironment.getApplication();
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(activity,
                        new IncrementalStatesInfo(false, 1f, 0L), user)));
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        shadowOf(launcherApps).addActivity(user, launcherInfo);
        shadowOf(launcherApps).addEnabledPackage(user, activity.packageName);
    }

    /**
     * The app [pkg] publishes a shortcut [id] of its main activity, declared in its manifest, whose
     * intent has the action [pkg].[id]; the launcher-apps service reports it to the launcher.
     */
    public static void publishShortcut(String pkg, String id, String label) throws Exception {
        Context app = RuntimeEnvironment.getApplication().createPackageContext(pkg, 0);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(app, id).setShortLabel(label)
                .setActivity(new ComponentName(pkg, pkg + ".Main")).setIntent(new Intent(pkg + "." + id)).build();
        ReflectionHelpers.callInstanceMethod(shortcut, "addFlags", ClassParameter.from(int.class, ShortcutInfo.FLAG_MANIFEST));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class)).addDynamicShortcut(shortcut);
    }

    /**
     * Resolves the activity that answers the HOME intent and starts it, as the system does on a Home press;
     * on a fresh install the user then finishes the first start (accepts its terms).
     */
    public static Activity pressHome() throws Exception {
        Activity home = startHome();
        acceptTerms(home);
        return home;
    }

    /** The HOME intent as [pressHome] sends it, leaving a first-start screen as it shows. */
    public static Activity startHome() throws ClassNotFoundException, IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The servers the launcher calls: the stand-ins, answering from the run's data (src/test/resources/servers).
        StandInServers.start(new File("src/test/resources/servers"));
        // A device creates the manifest's content providers at process start; Robolectric leaves it to
        // the host (androidx.startup's provider starts WorkManager).
        Robolectric.setupContentProvider(InitializationProvider.class, "dralalio.launcher.androidx-startup");
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(context.getPackageName());
        ActivityInfo resolved = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(resolved.name);
        shown = Robolectric.buildActivity(type, home).setup();
        shown.windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        return shown.get();
    }

    /**
     * On the first-start screen, once its terms have shown, the user taps the accept button; the Home
     * intents the launcher then sends itself reach the shown home activity, as the system hands them.
     */
    public static void acceptTerms(Activity home) throws InterruptedException {
        if (home.findViewById(R.id.legal_text) == null) {
            return;
        }
        settle();
        tap(home, home.getString(R.string.terms_positive));
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (!started.hasCategory(Intent.CATEGORY_HOME)) {
                throw new AssertionError("started " + started);
            }
            shown.newIntent(started);
        }
        ShadowLooper.idleMainLooper();
        // A device lets go of views whose exit animation ended at its next frame; Robolectric's
        // animation runner ends them without one, and the first start's slide-out left its views drawn.
        ((ViewGroup) home.findViewById(R.id.root_view)).clearDisappearingChildren();
    }

    /** The started home activity's controller (the system's side of it). */
    private static ActivityController<? extends Activity> shown;

    /** The home activity that [pressHome] started. */
    public static Activity shownActivity() {
        return shown.get();
    }

    /**
     * The settings, opened from the search button's options (a long press) by their Settings row; the
     * system starts them over home (home paused, then stopped behind them).
     */
    public static ActivityController<SettingsActivity> openSettings(Activity home) throws InterruptedException {
        openFabOptions(home);
        tap(home, home.getString(R.string.pref_title));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shown.pause();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, started).setup();
        shown.stop();
        settle();
        return settings;
    }

    /** A long press on home's round search button opens its options. */
    public static void openFabOptions(Activity home) throws InterruptedException {
        if (!home.findViewById(R.id.large_fab).performLongClick()) {
            throw new AssertionError("no long press");
        }
        settle();
    }

    /** Types [text] in home's search field (opened by the round search button) and sends it, as a user does. */
    public static void submitInSearch(Activity home, String text) throws InterruptedException {
        View root = home.getWindow().getDecorView();
        root.findViewById(R.id.large_fab).performClick();
        settle();
        EditText field = root.findViewById(R.id.toolbar_text);
        field.getText().append(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Home pressed again while the home activity is in front: the system hands it the HOME intent. */
    public static void pressHomeAgain() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        shown.newIntent(home);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A link opened elsewhere (a browser, a mail) while home is in front: the system resolves the VIEW
     * intent through the manifest and hands it to the activity that answers it, the home activity here.
     * Answers whether the home activity answered it.
     */
    public static boolean openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolved == null || !resolved.activityInfo.name.equals(shown.get().getClass().getName())) {
            return false;
        }
        shown.newIntent(view);
        ShadowLooper.idleMainLooper();
        return true;
    }

    /**
     * Opens the alphabetic list of all apps as a user does: a tap on the first letter of the home
     * screen's scrollbar, once the list's background load has given the scrollbar its letters.
     */
    public static void openAllApps(Activity home) throws InterruptedException {
        ScrollbarController bar = ((HomeActivity) home).sectionController;
        settle();
        int letter = 0;
        while (!(bar.sections.get(letter).item instanceof TextSection)) {
            letter++;
        }
        int[] at = new int[2];
        bar.scrollbarView.getLocationInWindow(at);
        float x = at[0] + bar.handleRect.centerX();
        float y = at[1] + bar.handleRect.top + (letter + 0.5f) * bar.sectionHeight;
        View root = home.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Lets three seconds pass: the background loads run, and the main looper with its clock. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Ends the process's start state (the app's statics, Koin) so the next test starts the app afresh. */
    public static void endProcess() {
        shown = null;
        GlobalContext.INSTANCE.stopKoin();
        LauncherApplication.sharedInstance = null;
        LauncherApplication.launcherModule = null;
        LauncherApplication.koinStarted = false;
        // androidx.startup and WorkManager keep their instances in statics, as a process does.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        // So does the notification listener, which the system may have bound.
        ReflectionHelpers.setStaticField(NotificationListener.class, "instance", null);
        ReflectionHelpers.setStaticField(NotificationListener.class, "sharedHost", null);
    }

    /** The shown texts under [root], in layout order. */
    public static List<String> labels(View root) {
        List<String> labels = new ArrayList<>();
        for (TextView view : texts(root)) {
            labels.add(view.getText().toString());
        }
        return labels;
    }

    /** The shown texts of [activity]'s window. */
    public static List<String> labels(Activity activity) {
        return labels(activity.getWindow().getDecorView());
    }

    /** The shown TextView reading [text] in [activity]'s window. */
    public static TextView find(Activity activity, String text) {
        for (TextView view : texts(activity.getWindow().getDecorView())) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError(text + " not in " + labels(activity));
    }

    /** The colour at ([x], [y]) of [app]'s icon in the list, drawn 100 pixels wide. */
    public static int iconPixel(Activity activity, String app, int x, int y) {
        View row = (View) find(activity, app).getParent();
        Drawable icon = ((ImageView) row.findViewById(R.id.icon_image_view)).getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 100, 100);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** Taps the text [text] as a user does (on the clickable view that holds it), then lets it settle. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View tile = find(activity, text);
        while (!tile.isClickable()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        settle();
    }

    /** Taps the last shown text [text] as a user does (a dialog's button over a row of the same text). */
    public static void tapLast(Activity activity, String text) throws InterruptedException {
        View tile = null;
        for (TextView view : texts(activity.getWindow().getDecorView())) {
            if (text.contentEquals(view.getText())) tile = view;
        }
        if (tile == null) {
            throw new AssertionError(text + " not in " + labels(activity));
        }
        while (!tile.isClickable()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        settle();
    }

    /** The shown TextViews with text, in layout order. */
    public static List<TextView> texts(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }
}
