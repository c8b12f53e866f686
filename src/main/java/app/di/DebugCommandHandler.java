/*
 * Interprets hidden text commands typed into the launcher's search field and runs the matching
 * debug or maintenance action. The single entry point, handleDebugCommand, normalises the input
 * and then takes one of two paths. Inputs containing a dot are parsed as a command name with
 * dot-separated arguments, and all other inputs are matched as whole keywords. Each action gets
 * its collaborators either from the Lazy fields filled by Koin in the constructor or from a Koin
 * scope at the moment of use. Longer work is launched as coroutines on the activity's lifecycle
 * scope or enqueued with WorkManager, and after any recognised command a short toast confirms it.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.core.content.ContextCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.icon.icon_pack.custom_icon.CustomIconUploadWorker;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.notification.batching.BatchedNotificationsActivity;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.usage.UsageReportUploadWorker;
import dralalio.launcher.widget.WidgetManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.java.KoinJavaComponent;
import com.google.firebase.installations.FirebaseInstallations;
import kotlin.jvm.internal.Reflection;
import kotlin.NoWhenBranchMatchedException;

/**
 * One handler belongs to one HomeActivity: it keeps that activity, its lifecycle scope and a set
 * of lazily resolved services for the commands to use.
 */
public final class DebugCommandHandler implements KoinComponent {
    public static final Companion Companion = new Companion(null);
    /**
     * activity and context hold the same HomeActivity object; context is kept under the Context
     * type for calls such as Toast.makeText and startActivity.
     */
    public final HomeActivity activity;
    public final Context context;
    public final LifecycleCoroutineScope scope;
    /**
     * Each Lazy here is set by KoinJavaComponent.inject in the constructor and resolves from Koin
     * on its first getValue, so a service that no command touches is never created. Several field
     * names differ from the injected type, so read the constructor to see what a field holds.
     */
    public final Lazy debugSettings;
    public final Lazy onboardingPrefs;
    public final Lazy notifications;
    public final Lazy viewModel;
    public final Lazy prefsLazy;
    public final Lazy sectionRefresher;
    public final Lazy usageRepository;
    public final Lazy repository;
    public final Lazy database;
    public final Lazy sharedPreferences;
    public final Lazy usageReportStore;
    public final Lazy surveyStore;
    public final Lazy policyLazy;
    public final Lazy billing;
    public final Lazy demoManager;
    public final Lazy vibrationChecker;
    public final Lazy premiumPrefs;

    /**
     * Only stores references and creates Lazy holders; none of the injected services is resolved
     * while the handler is being built.
     */
    public DebugCommandHandler(HomeActivity homeActivity) {
        this.activity = homeActivity;
        this.context = homeActivity;
        // Coroutines launched on this scope are cancelled when the activity's lifecycle is
        // destroyed, so a command's background task can stop early if the activity goes away.
        this.scope = LifecycleOwnerKt.getLifecycleScope(homeActivity);
        this.debugSettings = KoinJavaComponent.inject(DialogHelper.class);
        this.onboardingPrefs = KoinJavaComponent.inject(OnboardingManager.class);
        this.notifications = KoinJavaComponent.inject(ReinitializerFactory.class);
        this.viewModel = KoinJavaComponent.inject(BillingRepository.class);
        this.prefsLazy = KoinJavaComponent.inject(DialogFactory.class);
        this.sectionRefresher = KoinJavaComponent.inject(FeedRepository.class);
        this.usageRepository = KoinJavaComponent.inject(CacheKeyMapper.class);
        this.repository = KoinJavaComponent.inject(DockLayout.class);
        this.database = KoinJavaComponent.inject(Database.class);
        this.sharedPreferences = KoinJavaComponent.inject(SharedPreferences.class);
        this.usageReportStore = KoinJavaComponent.inject(UsageAnalyticsManager.class);
        this.surveyStore = KoinJavaComponent.inject(CampaignFactory.class);
        this.policyLazy = KoinJavaComponent.inject(ActivityHooks.class);
        this.billing = KoinJavaComponent.inject(FeaturePreviewManager.class);
        this.demoManager = KoinJavaComponent.inject(CalendarObserver.class);
        this.vibrationChecker = KoinJavaComponent.inject(NetworkStatus.class);
        this.premiumPrefs = KoinJavaComponent.inject(LauncherPromptSettings.class);
    }

    /**
     * Static accessor that resolves the injected BillingRepository on first use; because it takes
     * the handler as an argument, code outside an instance method can reach the same lazily
     * created object.
     */
    public static final BillingRepository getViewModel(DebugCommandHandler debugCommandHandler) {
        return (BillingRepository) debugCommandHandler.viewModel.getValue();
    }

    /**
     * Resolves the injected SharedPreferences; the fab, presshometosearch, legacycalendar,
     * localeen and togglematerialyou commands read and write through this instance.
     */
    public final SharedPreferences getPreferences() {
        return (SharedPreferences) this.sharedPreferences.getValue();
    }

    /**
     * Resolves the injected DialogHelper, which several commands use to show content through
     * show(true, null, content).
     */
    public final DialogHelper getDebugSettings() {
        return (DialogHelper) this.debugSettings.getValue();
    }

    /**
     * Resolves the injected DockLayout; handleDebugCommand reads its current screen before and
     * after a command and calls showHome through it.
     */
    public final DockLayout getRepository() {
        return (DockLayout) this.repository.getValue();
    }

    /**
     * Resolves the injected FeaturePreviewManager, used by the pro0 and restorepurchases commands.
     */
    public final FeaturePreviewManager getBilling() {
        return (FeaturePreviewManager) this.billing.getValue();
    }

    /**
     * Runs a hidden command typed into the search field.
     * Returns true when the input was recognised as a command.
     */
    public final boolean handleDebugCommand(String str) {
        Locale locale;
        WidgetTile widgetItem;
        // z starts true, and each path that does not recognise the input sets it to false.
        boolean z = true;
        // Returns before any parsing when the prompt settings report blocked: no command runs, no
        // toast is shown and the text is treated as not a command.
        if (((LauncherPromptSettings) this.premiumPrefs.getValue()).isBlocked()) {
            return false;
        }
        // Lowercasing with Locale.ROOT keeps the result independent of the device language; every
        // whitespace character and hyphen is then removed. For example "Show App-Tags" becomes
        // "showapptags" and "Resize X.4.L" becomes "resizex.4.l".
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Pattern compile = Pattern.compile("\\s|-");
        String replaceAll = compile.matcher(lowerCase).replaceAll("");
        // Captured before the command runs, so the end of the method can tell whether the command
        // itself moved to another screen.
        Screen screen = getRepository().getCurrentScreen();
        // A recognised command leaves this block with break handled, which skips the z = false
        // reset at the end of the keyword path and so keeps z true.
        handled:
        {
            // Any dot selects the argument form: the text is split on dots, the first part names
            // the command and the rest are its arguments. Empty parts stay in the list, so "fab."
            // splits into "fab" and an empty string.
            if (StringsKt.contains(replaceAll, ".", false)) {
                List<String> splitComponents = StringsKt.split(replaceAll, new char[]{'.'}, false, 0);
                String str2 = splitComponents.get(0);
                int hashCode = str2.hashCode();
                // The first part is compared by hash and then by equals. The two hashes tested
                // here are paired with the equals checks for resize and fab, and every other name
                // falls through to the resizex check, so a name matching none of the three leaves
                // z false.
                if (hashCode != -934437708) {
                    if (hashCode != 101127) {
                        if (hashCode == 1097202244 && str2.equals("resizex")) {
                            // resizex accepts two or three parts in total: "resizex.4" and
                            // "resizex.4.l" pass, while "resizex.4.l.x" is rejected.
                            int size = splitComponents.size();
                            boolean z2 = 2 <= size && size < 4;
                            if (z2) {
                                // Only a third part equal to "l" turns the flag on; any other
                                // third part, as in "resizex.4.x", is still accepted and clears
                                // the flag.
                                boolean z3 = splitComponents.size() == 3 && Intrinsics.areEqual(splitComponents.get(2), "l");
                                // A non-numeric first argument, as in "resizex.a", makes the whole
                                // input unrecognised instead of raising an error.
                                Integer parseIntOrNull = StringsKt.toIntOrNull(splitComponents.get(1));
                                if (parseIntOrNull != null) {
                                    int intValue = parseIntOrNull.intValue();
                                    // Acts on the feed's current item. When that item is not a
                                    // WidgetTile nothing changes, but the command still counts as
                                    // handled.
                                    LauncherItem item = getAppComponent().getGroupFeed().getCurrentItem();
                                    if (item instanceof WidgetTile) {
                                        widgetItem = (WidgetTile) item;
                                    } else {
                                        widgetItem = null;
                                    }
                                    if (widgetItem != null) {
                                        // Resolved from Koin at call time rather than through a
                                        // Lazy field: from this component's own scope if it is a
                                        // KoinScopeComponent, otherwise from the root scope of the
                                        // Koin returned by getKoin. Many keyword commands below
                                        // use the same lookup.
                                        WidgetManager widgetManager = (WidgetManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null);
                                        int i = widgetItem.getFlags();
                                        // an optional "l" suffix sets bit 0x40, otherwise it is cleared
                                        if (z3) {
                                            i |= 64;
                                        } else {
                                            // -65 is the bitwise complement of 64, so this clears
                                            // only bit 0x40: flags 0x45 become 0x05, while the "l"
                                            // branch leaves 0x45 unchanged.
                                            i &= -65;
                                        }
                                        // The parsed number and the adjusted flags go to the
                                        // widget manager together with the tile; the remaining
                                        // arguments are passed as null.
                                        widgetManager.updateWidgetOptionsAsync(widgetItem, null, i, intValue, null, null);
                                    }
                                } else {
                                    z = false;
                                }
                            } else {
                                z = false;
                            }
                        } else {
                            z = false;
                        }
                    } else if (str2.equals("fab") && splitComponents.size() == 2) {
                        String str3 = splitComponents.get(1);
                        SharedPreferences.Editor editor = getPreferences().edit();
                        editor.putString("dralalio.launcher.key.FAB_CUSTOM_CHARACTERS", str3);
                        editor.putInt("dralalio.launcher.key.FAB_ICON_TYPE", 3);
                        editor.apply();
                    } else {
                        z = false;
                    }
                } else if (str2.equals("resize") && splitComponents.size() == 3) {
                    Integer parseIntOrNull2 = StringsKt.toIntOrNull(splitComponents.get(1));
                    if (parseIntOrNull2 != null) {
                        int intValue2 = parseIntOrNull2.intValue();
                        Integer parseIntOrNull3 = StringsKt.toIntOrNull(splitComponents.get(2));
                        if (parseIntOrNull3 != null) {
                            // The first number is stored as a width before the current item is
                            // checked, so it is saved even when the current item is not a widget.
                            int intValue3 = parseIntOrNull3.intValue();
                            ((WidgetSizeStore) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WidgetSizeStore.class), null, null)).setWidth(intValue2);
                            LauncherItem item2 = getAppComponent().getGroupFeed().getCurrentItem();
                            if (item2 instanceof WidgetTile) {
                                widgetItem = (WidgetTile) item2;
                            } else {
                                widgetItem = null;
                            }
                            if (widgetItem != null) {
                                // The second number becomes the tile's height, and
                                // WidgetManagerTask is then launched on the lifecycle scope with
                                // that tile and this handler.
                                widgetItem.setHeight(intValue3);
                                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetManagerTask(widgetItem, this));
                            }
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
            } else {
                // Keyword form: the whole normalised text is matched by hash and then by equals. A
                // case whose equals check succeeds ends with break handled and keeps z true. A
                // hash match with a different string, or no hash match at all, leaves the switch
                // with break and reaches the z = false below.
                switch (replaceAll.hashCode()) {
                    case -2069498851:
                        if (replaceAll.equals("showapptags")) {
                            // showapptags launches ViewModelResolver with this handler; the method
                            // returns without waiting for that coroutine.
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelResolver(this));
                            break handled;
                        }
                        break;
                    case -2056114370:
                        if (replaceAll.equals("snoozed")) {
                            // snoozed builds a plain text list of the pending items from the
                            // listener's summary manager and shows it in a dialog through the
                            // notification access manager's app scope.
                            NotificationAccessManager accessManager = ((NotificationDotsController) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null)).getDotsController();
                            NotificationListener notificationListener = NotificationListener.Companion.getInstance();
                            // A missing listener or summary manager gives a null list, which is
                            // reported the same way as an empty one.
                            BatchSummaryManager summaryManager = notificationListener != null ? notificationListener.getSummaryManager() : null;
                            List<NotificationItem> snoozed = summaryManager != null ? summaryManager.loadActiveNotifications().getPending() : null;
                            StringBuilder sb = new StringBuilder();
                            if (snoozed != null && !snoozed.isEmpty()) {
                                Iterator<NotificationItem> it = snoozed.iterator();
                                while (it.hasNext()) {
                                    // One key per line, so three snoozed items produce three
                                    // lines, each ending in a newline.
                                    sb.append(it.next().getViewState().key);
                                    sb.append('\n');
                                }
                            } else {
                                sb.append("No snoozed notifications");
                            }
                            String sb2 = sb.toString();
                            accessManager.getAppScope().show(true, null, new SnoozedDialog(sb2));
                            break handled;
                        }
                        break;
                    case -1857640538:
                        if (replaceAll.equals("summary")) {
                            Context context = this.context;
                            // summary opens BatchedNotificationsActivity with task flags applied
                            // by ErrorLogger.applyTaskFlags and no source bounds.
                            Intent action = new Intent(context, BatchedNotificationsActivity.class);
                            ErrorLogger.applyTaskFlags(action, false, 1);
                            action.setSourceBounds(null);
                            ActivityOptionsHelper lch = ActivityOptionsHelper.INSTANCE;
                            // Options from makeOptions(null) are used when present; a null result
                            // falls back to defaultOptions for this context.
                            Bundle makeOptions = lch.makeOptions(null);
                            if (makeOptions == null) {
                                makeOptions = lch.defaultOptions(context);
                            }
                            // Every outcome, including a failed start, counts as a handled
                            // command. ActivityNotFoundException is caught first so it gets its
                            // own message instead of the generic error path.
                            try {
                                context.startActivity(action, makeOptions);
                                break handled;
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, R.string.error_app_not_available, 0).show();
                                break handled;
                            } catch (Exception e2) {
                                // Any other failure is both shown to the user as an unknown error
                                // and passed on to the exception reporter.
                                ExceptionLogger p = ExceptionLogger.instance;
                                p.notifyUser(context, R.string.error_unknown);
                                p.reportException(e2, null);
                                break handled;
                            }
                        }
                        break;
                    case -1797522515:
                        if (replaceAll.equals("mydeviceisrooted")) {
                            ((LockScreenSetting) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(LockScreenSetting.class), null, null)).toggleWorkaround();
                            break handled;
                        }
                        break;
                    case -1680800178:
                        // dumpusageoflastweek resolves the dialog helper and database before the
                        // debug check, so both are created even when the check fails.
                        if (replaceAll.equals("dumpusageoflastweek")) {
                            CoroutineScope jobScope = this.scope;
                            DialogHelper dialogs = getDebugSettings();
                            Database value = (Database) this.database.getValue();
                            // Outside debug mode nothing runs, yet the command is still reported
                            // as recognised, so the confirmation toast appears.
                            if (!LauncherApplication.debugMode) {
                                break handled;
                            } else {
                                BuildersKt.launch(jobScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> UsageReportKt.showUsage(dialogs, value, continuation));
                                break handled;
                            }
                        }
                        break;
                    case -1521920421:
                        // fontscale shows a missing font scale as 1.00 for both values, giving
                        // "primary: 1.00, uppercase: 1.00". String.format uses the default locale,
                        // so some devices show a decimal comma.
                        if (replaceAll.equals("fontscale")) {
                            FontScale yd = ((CoinFlipSettings) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null)).getFontScale();
                            Toast.makeText(this.context, "primary: " + String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(yd != null ? yd.scale : 1.0f)}, 1)) + ", uppercase: " + String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(yd != null ? yd.uppercaseScale : 1.0f)}, 1)), 0).show();
                            break handled;
                        }
                        break;
                    case -1396403247:
                        // suppresssetlauncherprompt reads the current suppressed value and writes
                        // its negation, so each use flips it.
                        if (replaceAll.equals("suppresssetlauncherprompt")) {
                            LauncherPromptSettings k1 = (LauncherPromptSettings) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(LauncherPromptSettings.class), null, null);
                            k1.setSuppressed(!k1.getSuppressed());
                            break handled;
                        }
                        break;
                    case -1391403500:
                        // resetsimilarappscache hands the work to TypeProviderLauncher on the
                        // lifecycle scope.
                        if (replaceAll.equals("resetsimilarappscache")) {
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TypeProviderLauncher(this));
                            break handled;
                        }
                        break;
                    case -1334815946:
                        // A new SuspendingLauncher is created for each use, and its launch runs
                        // inside the coroutine.
                        if (replaceAll.equals("dfbwed")) {
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new SuspendingLauncher(this).launch(continuation));
                            break handled;
                        }
                        break;
                    case -1334748115:
                        // dumpusage works like dumpusageoflastweek: its collaborators are resolved
                        // first, it runs only in debug mode, and it counts as handled either way.
                        if (replaceAll.equals("dumpusage")) {
                            Context context2 = this.context;
                            CoroutineScope jobScope2 = this.scope;
                            DialogHelper dialogs2 = getDebugSettings();
                            CacheKeyMapper usageApi = (CacheKeyMapper) this.usageRepository.getValue();
                            DockLayout dockLayout = getRepository();
                            if (!LauncherApplication.debugMode) {
                                break handled;
                            } else {
                                BuildersKt.launch(jobScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UsageDumpTask(context2, dialogs2, usageApi, dockLayout));
                                break handled;
                            }
                        }
                        break;
                    case -1322221557:
                        if (replaceAll.equals("refreshcolors")) {
                            ((WallpaperController) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null)).onColorsChanged(true, false, null);
                            break handled;
                        }
                        break;
                    case -1320641877:
                        // dumpne passes the notification access manager and a
                        // SevenDependencyService resolved from Koin to NotificationHistory.show.
                        if (replaceAll.equals("dumpne")) {
                            NotificationAccessManager accessManager = ((NotificationDotsController) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null)).getDotsController();
                            NotificationHistory.INSTANCE.show(accessManager, (SevenDependencyService) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, null));
                            break handled;
                        }
                        break;
                    case -1217487446:
                        // hidden only sets autoHide to false; none of the commands in this handler
                        // sets it back to true.
                        if (replaceAll.equals("hidden")) {
                            this.activity.autoHide = false;
                            break handled;
                        }
                        break;
                    case -1097329270:
                        // logout runs LogoutTask with this handler on the lifecycle scope.
                        if (replaceAll.equals("logout")) {
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutTask(this));
                            break handled;
                        }
                        break;
                    case -1008770331:
                        // orders runs OrdersTask with this handler on the lifecycle scope.
                        if (replaceAll.equals("orders")) {
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrdersTask(this));
                            break handled;
                        }
                        break;
                    case -940728667:
                        // resetfabactions clears the items of both the unread and read pages;
                        // googlequicksearch below sets the read page item again.
                        if (replaceAll.equals("resetfabactions")) {
                            getAppComponent().getUnreadPages().setItem(null);
                            getAppComponent().getReadPages().setItem(null);
                            break handled;
                        }
                        break;
                    case -909874811:
                        // presshometosearch flips the stored boolean through
                        // CommonUtilsKt.toggleBoolean.
                        if (replaceAll.equals("presshometosearch")) {
                            CommonUtilsKt.toggleBoolean(getPreferences(), "dralalio.launcher.key.PRESS_HOME_TO_SEARCH", false, false);
                            break handled;
                        }
                        break;
                    case -891050150:
                        // survey creates a component bound to this lifecycle scope and launches
                        // the usage load on that component's own scope, not directly on this
                        // handler's scope.
                        if (replaceAll.equals("survey")) {
                            AppComponent fbl = ((CampaignFactory) this.surveyStore.getValue()).create(this.scope);
                            BuildersKt.launch(fbl.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> AppUsageLoaderKt.loadAppUsage(fbl, continuation));
                            break handled;
                        }
                        break;
                    case -669312947:
                        // Resolved per call from Koin rather than through the onboardingPrefs
                        // field, which holds the same type. showonboardingtipbundle below makes
                        // the same setFlag call with false and differs only in the flag value.
                        if (replaceAll.equals("showprotipbundle")) {
                            ((OnboardingManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null)).setFlag(16384L, false);
                            break handled;
                        }
                        break;
                    case -642210744:
                        if (replaceAll.equals("showmostusedappstags")) {
                            // showmostusedappstags passes this handler to resolveEntity inside a
                            // coroutine on the lifecycle scope.
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> ResolveEntityTaskKt.resolveEntity(this, continuation));
                            break handled;
                        }
                        break;
                    case -438831353:
                        if (replaceAll.equals("removepopupwidgets")) {
                            // removepopupwidgets delegates directly to the FeedRepository.
                            getAppComponent().removePopupWidgets();
                            break handled;
                        }
                        break;
                    case -416447130:
                        if (replaceAll.equals("screenshot")) {
                            // The ScreenshotStorage is built with the activity and is not kept in
                            // any field.
                            new ScreenshotStorage(this.activity);
                            break handled;
                        }
                        break;
                    case -256474311:
                        // toggleiaautoreplace acts only while the icon assistant is enabled. The
                        // new value is written with apply and then passed to IconAutoApplyTask, so
                        // the task gets the value just stored instead of rereading it.
                        if (replaceAll.equals("toggleiaautoreplace")) {
                            IconAssistantSettings v1 = (IconAssistantSettings) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(IconAssistantSettings.class), null, null);
                            if (v1.getAssistantEnabled()) {
                                boolean z6 = !v1.isAutoApplyEnabled();
                                v1.getPreferences().edit().putBoolean("dralalio.launcher.key.ICON_ASSISTANT_AUTO_APPLY_ENABLED", z6).apply();
                                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IconAutoApplyTask(this, z6));
                                break handled;
                            } else {
                                // A long toast asks for the assistant to be enabled; the input
                                // still counts as a handled command.
                                Toast.makeText(this.context, "Please enable the Icon Assistant first", 1).show();
                                break handled;
                            }
                        }
                        break;
                    case -245877110:
                        // checkvibration decides in three steps: the system's own answer, then the
                        // checker, then unknown.
                        if (replaceAll.equals("checkvibration")) {
                            NetworkStatus value2 = (NetworkStatus) this.vibrationChecker.getValue();
                            AndroidVersions ja = AndroidVersions.instance;
                            Boolean bool;
                            // When isAtLeastOreo is false the answer is no. When isAtLeastR is
                            // true the vibrator is asked about effect 2: a one-element result of 1
                            // means yes, 2 means no, and any other value or length leaves the
                            // answer unknown. Otherwise the system gives no answer.
                            if (!AndroidVersions.isAtLeastOreo) {
                                bool = Boolean.FALSE;
                            } else if (AndroidVersions.isAtLeastR) {
                                bool = null;
                                Vibrator vibrator = value2.vibrator;
                                if (vibrator != null) {
                                    int[] areEffectsSupported = vibrator.areEffectsSupported(2);
                                    if (areEffectsSupported.length == 1) {
                                        int i2 = areEffectsSupported[0];
                                        if (i2 == 1) {
                                            bool = Boolean.TRUE;
                                        } else if (i2 == 2) {
                                            bool = Boolean.FALSE;
                                        }
                                    }
                                }
                            } else {
                                bool = null;
                            }
                            // fall back to the checker when the system cannot tell
                            Boolean supported = null;
                            // When the system gives no answer only a true result from isEnabled is
                            // used; false leaves supported null, so the dialog shows unknown
                            // rather than no. For example, with isAtLeastR false and isEnabled
                            // false, the unknown string is shown.
                            if (bool == null) {
                                Boolean isOnline = value2.isEnabled();
                                if (isOnline) {
                                    supported = isOnline;
                                }
                            } else {
                                supported = bool;
                            }
                            int i;
                            // TRUE, FALSE and null map to the yes, no and unknown strings, which
                            // are shown in a DialogText.
                            if (Intrinsics.areEqual(supported, Boolean.TRUE)) {
                                i = R.string.vibration_supported_yes;
                            } else if (Intrinsics.areEqual(supported, Boolean.FALSE)) {
                                i = R.string.vibration_supported_no;
                            } else {
                                if (supported != null) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                i = R.string.vibration_supported_unknown;
                            }
                            getDebugSettings().show(true, null, new DialogText(i));
                            break handled;
                        }
                        break;
                    case -232997395:
                        if (replaceAll.equals("refreshnotifications")) {
                            // refreshnotifications resolves the controller only to check it:
                            // requireNonNull throws a NullPointerException if Koin returns null.
                            // The listener then fetches snoozed notifications, or an error toast
                            // is shown when there is no listener instance.
                            Objects.requireNonNull((NotificationDotsController) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null));
                            NotificationListener listener = NotificationListener.Companion.getInstance();
                            if (listener != null) {
                                listener.fetchSnoozedNotifications();
                            } else {
                                Context context3 = this.context;
                                Toast.makeText(context3, R.string.error_unknown, 0).show();
                            }
                            break handled;
                        }
                        break;
                    case -151148932:
                        if (replaceAll.equals("usageid")) {
                            // usageid shows a CopyUsageIdAction built with this handler.
                            getDebugSettings().show(true, null, new CopyUsageIdAction(this));
                            break handled;
                        }
                        break;
                    case -37465825:
                        // refreshicons and ba both call createReinitializer with true and differ
                        // only in the reinitialization type: ALL_ICONS here and APP_ALL_PROPERTIES
                        // for ba.
                        if (replaceAll.equals("refreshicons")) {
                            ((ReinitializerFactory) this.notifications.getValue()).createReinitializer(true, DatabaseReinitializer.ReinitializationType.ALL_ICONS);
                            break handled;
                        }
                        break;
                    case -36490761:
                        if (replaceAll.equals("sendchangelognotification")) {
                            // sendchangelognotification runs ChangelogNotificationTask on the
                            // lifecycle scope.
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangelogNotificationTask(this));
                            break handled;
                        }
                        break;
                    case 3135:
                        if (replaceAll.equals("ba")) {
                            ((ReinitializerFactory) this.notifications.getValue()).createReinitializer(true, DatabaseReinitializer.ReinitializationType.APP_ALL_PROPERTIES);
                            break handled;
                        }
                        break;
                    case 3079651:
                        // demo calls updateHourMode on the injected CalendarObserver.
                        if (replaceAll.equals("demo")) {
                            ((CalendarObserver) this.demoManager.getValue()).updateHourMode();
                            break handled;
                        }
                        break;
                    case 3449635:
                        // pro0 marks the billing onboarding as done before opening the pro
                        // activity with the UNKNOWN surface.
                        if (replaceAll.equals("pro0")) {
                            getBilling().setOnboardingDone();
                            getBilling().openProActivity(null, NotificationSurface.UNKNOWN);
                            break handled;
                        }
                        break;
                    case 21116443:
                        // onboarding sets onboarding done to true; this handler has no command
                        // that sets it back.
                        if (replaceAll.equals("onboarding")) {
                            ((OnboardingManager) this.onboardingPrefs.getValue()).setOnboardingDone(true);
                            break handled;
                        }
                        break;
                    case 36854268:
                        if (replaceAll.equals("googlequicksearch")) {
                            Migrations quickActions = (Migrations) KoinJavaComponent.get(Migrations.class);
                            // The fifth quick action (id 6, the Google app) becomes the FAB swipe
                            // action.
                            LauncherItem xg = quickActions.getIcon(6);
                            getAppComponent().getReadPages().setItem(xg);
                            break handled;
                        }
                        break;
                    case 74594787:
                        if (replaceAll.equals("ignoreallpurchases")) {
                            // ignoreallpurchases runs a task, while ignorepurchase below shows a
                            // dialog instead.
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IgnoreAllPurchasesTask(this));
                            break handled;
                        }
                        break;
                    case 127758529:
                        if (replaceAll.equals("weathertime")) {
                            // weathertime shows a WeatherDebugDump built with this handler.
                            getDebugSettings().show(true, null, new WeatherDebugDump(this));
                            break handled;
                        }
                        break;
                    case 177588420:
                        if (replaceAll.equals("restorepurchases")) {
                            // restorepurchases delegates to the FeaturePreviewManager.
                            getBilling().restorePurchases();
                            break handled;
                        }
                        break;
                    case 330593344:
                        // ibims1toolbar flips hideToolbar and keeps searchIcon consistent with it:
                        // a tinted search icon exists only while the toolbar is shown and is null
                        // while it is hidden. The new value is saved under KEY_TOOLBAR, and
                        // bindState is called last so it sees both updated fields.
                        if (replaceAll.equals("ibims1toolbar")) {
                            AppSearchSection ev = getRepository().getAnimation();
                            ev.hideToolbar = !ev.hideToolbar;
                            ev.searchIcon = !ev.hideToolbar ? new TintableDrawable(ev.context, R.drawable.ic_search_24dp) : null;
                            SharedPreferences.Editor editor3 = ev.sharedPreferences.edit();
                            editor3.putBoolean("KEY_TOOLBAR", ev.hideToolbar);
                            editor3.apply();
                            ev.screenDecorationsManager.bindState(ev);
                            break handled;
                        }
                        break;
                    case 667619539:
                        if (replaceAll.equals("ignorepurchase")) {
                            getDebugSettings().show(true, null, new IgnorePurchaseDialog(this));
                            break handled;
                        }
                        break;
                    case 803069729:
                        if (replaceAll.equals("analyticsid")) {
                            // analyticsid runs AnalyticsIdTask on the lifecycle scope.
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnalyticsIdTask(this));
                            break handled;
                        }
                        break;
                    case 811937140:
                        // uploadusagereport sets the next report time to 7 days before now
                        // (604800000 ms = 7 × 24 × 3600 × 1000), so the stored time is already
                        // past when the upload worker is enqueued.
                        if (replaceAll.equals("uploadusagereport")) {
                            UsageAnalyticsManager value3 = (UsageAnalyticsManager) this.usageReportStore.getValue();
                            HomeActivity activity = this.activity;
                            value3.setNextUsageReportTime(System.currentTimeMillis() - 604800000L);
                            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UsageReportUploadWorker.class).build();
                            WorkManager pk = WorkManager.getInstance(activity);
                            // A unique name with REPLACE makes WorkManager cancel any pending or
                            // running request under that name, so repeated commands do not queue
                            // duplicate uploads.
                            pk.enqueueUniqueWork("UsageReportUploadWork.OneTime", ExistingWorkPolicy.REPLACE, Collections.singletonList(request));
                            break handled;
                        }
                        break;
                    case 869085183:
                        // installationtoken attaches InstallationTokenListener, which receives the
                        // completed token task.
                        if (replaceAll.equals("installationtoken")) {
                            // A forced refresh: the listener gets a freshly issued token.
                            FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(new InstallationTokenListener(this));
                            break handled;
                        }
                        break;
                    case 1073733049:
                        // uploadicons uses the same unique-work pattern under its own name, so it
                        // never replaces a pending usage report upload.
                        if (replaceAll.equals("uploadicons")) {
                            HomeActivity activity2 = this.activity;
                            OneTimeWorkRequest request2 = new OneTimeWorkRequest.Builder(CustomIconUploadWorker.class).build();
                            WorkManager pk2 = WorkManager.getInstance(activity2);
                            pk2.enqueueUniqueWork("CustomIconUploadWork.OneTime", ExistingWorkPolicy.REPLACE, Collections.singletonList(request2));
                            break handled;
                        }
                        break;
                    case 1098168578:
                        // clearlocation calls clearLocation on the WeatherManager resolved from
                        // Koin.
                        if (replaceAll.equals("clearlocation")) {
                            ((WeatherManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WeatherManager.class), null, null)).clearLocation();
                            break handled;
                        }
                        break;
                    case 1152977669:
                        if (replaceAll.equals("showonboardingtipbundle")) {
                            ((OnboardingManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null)).setFlag(64L, false);
                            break handled;
                        }
                        break;
                    case 1272354024:
                        // notifications builds a dumper only when a listener instance exists;
                        // otherwise it shows an error toast using the access manager's context.
                        if (replaceAll.equals("notifications")) {
                            NotificationAccessManager accessManager = ((NotificationDotsController) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null)).getDotsController();
                            NotificationDotsController gs = accessManager.getPrefs();
                            NotificationListener listener2 = NotificationListener.Companion.getInstance();
                            NotificationDumper notificationDumper = null;
                            if (listener2 != null) {
                                notificationDumper = new NotificationDumper(gs.getContext(), listener2);
                            }
                            if (notificationDumper == null) {
                                Context context4 = accessManager.getContext();
                                Toast.makeText(context4, R.string.error_unknown, 0).show();
                                break handled;
                            }
                            CharSequence text = accessManager.getContext().getText(R.string.dialog_notif_log_title);
                            // The dumper's cache field is cast to String and shown under the
                            // localized notification log title.
                            String str4 = (String) notificationDumper.cache;
                            accessManager.getAppScope().show(true, null, new PageUpdate(text, str4));
                            break handled;
                        }
                        break;
                    case 1536904518:
                        replaceAll.equals("checkout");
                        break;
                    case 1753355783:
                        // legacycalendar reads the stored value with a default of false and writes
                        // its negation, so the first use stores true.
                        if (replaceAll.equals("legacycalendar")) {
                            SharedPreferences preferences = getPreferences();
                            boolean z7 = preferences.getBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", false);
                            SharedPreferences.Editor editor4 = preferences.edit();
                            editor4.putBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", !z7);
                            editor4.apply();
                            break handled;
                        }
                        break;
                    case 1846305245:
                        // newyear creates a fresh component from CampaignFactory for this scope
                        // and passes a NewYearAction resolved from Koin to loadUsageStats.
                        if (replaceAll.equals("newyear")) {
                            ((CampaignFactory) this.surveyStore.getValue()).create(this.scope).loadUsageStats((NewYearAction) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(NewYearAction.class), null, null));
                            break handled;
                        }
                        break;
                    case 1900801155:
                        // localeen flips a forced locale. With nothing stored it saves Locale.US
                        // as the tag "en-US"; with any stored tag, even one other than en-US, it
                        // writes null, which removes the key. It then launches restartLauncher on
                        // the lifecycle scope.
                        if (replaceAll.equals("localeen")) {
                            SharedPreferences preferences2 = getPreferences();
                            boolean z9 = preferences2.getString("dralalio.launcher.key.FORCED_LOCALE", null) == null;
                            if (z9) {
                                locale = Locale.US;
                            } else {
                                locale = null;
                            }
                            SharedPreferences.Editor editor5 = preferences2.edit();
                            editor5.putString("dralalio.launcher.key.FORCED_LOCALE", locale != null ? locale.toLanguageTag() : null);
                            editor5.apply();
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> RestartLauncherKt.restartLauncher(this, continuation));
                            break handled;
                        }
                        break;
                    case 1919070660:
                        // togglematerialyou flips the preference first, so the preference stays
                        // changed even when the alarm manager is missing and no restart is
                        // scheduled.
                        if (replaceAll.equals("togglematerialyou")) {
                            CommonUtilsKt.toggleBoolean(getPreferences(), "dralalio.launcher.key.USE_MATERIAL_YOU_COLORS", true, true);
                            Context activityContext = this.activity;
                            AlarmManager manager = ContextCompat.getSystemService(activityContext, AlarmManager.class);
                            if (manager == null) {
                                Toast.makeText(activityContext, activityContext.getString(R.string.error_unknown), 0).show();
                                break handled;
                            }
                            AndroidVersions ja2 = AndroidVersions.instance;
                            // The two values differ by exactly 0x04000000; the larger one is used
                            // when isAtLeastS is true.
                            int i4 = AndroidVersions.isAtLeastS ? 335544320 : 268435456;
                            // schedule a relaunch, then kill the process so the new colors apply
                            manager.set(1, System.currentTimeMillis() + 100, PendingIntent.getActivity(activityContext, 15476, new Intent(activityContext, HomeActivity.class), i4));
                            // Alarm type 1 uses wall-clock time, matching currentTimeMillis plus
                            // 100 ms. System.exit ends the process, so the throw below runs only
                            // if exit returns.
                            System.exit(0);
                            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                        }
                        break;
                    case 2047410822:
                        if (replaceAll.equals("showbackendsimilaricons")) {
                            // showbackendsimilaricons runs BackendSimilarIconsTask on the
                            // lifecycle scope.
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackendSimilarIconsTask(this));
                            break handled;
                        }
                        break;
                    default:
                        break;
                }
                z = false;
            }
        }
        // Only recognised commands get here. If the screen is the same as before the command, the
        // repository returns to home; a command that changed the current screen keeps its new
        // screen.
        if (z) {
            if (Intrinsics.areEqual(screen, getRepository().getCurrentScreen())) {
                getRepository().showHome();
            }
            // The confirmation toast appears for every recognised command, including ones whose
            // action was skipped, such as dumpusage outside debug mode.
            Toast.makeText(this.activity, "\ud83d\udca1", 0).show();
        }
        // True means the input was a command; false covers blocked, unknown and malformed input.
        return z;
    }

    @Override
    public Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    /**
     * Resolves the injected FeedRepository. The resize commands read its group feed's current
     * item, and the FAB commands set its read and unread page items.
     */
    public final FeedRepository getAppComponent() {
        return (FeedRepository) this.sectionRefresher.getValue();
    }

    /**
     * Empty companion whose constructor ignores its marker argument; it holds no state.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker j) {
        }
    }
}
