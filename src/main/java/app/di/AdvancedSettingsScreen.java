/*
 * Builds the collapsible, non-searchable "advanced" settings sub-screen. Its action rows open the
 * system app-details page, show the changelog list, choose the default home app, restart the
 * launcher, open the policy and terms pages, and show the analytics dialog. The licenses child
 * then adds its own entries to the same builder before it is built. The finished screen is
 * attached to the parent builder and returned. getChildren exposes that single licenses
 * controller.
 */
package app.di;

import androidx.core.content.ContextCompat;

import android.widget.Toast;
import kotlin.collections.CollectionsKt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import dralalio.launcher.R;

import de.Maxr1998.modernpreferences.ActionPreference;
import de.Maxr1998.modernpreferences.PreferenceScreen;
import dralalio.launcher.ui.HomeActivity;

import java.util.Collections;
import java.util.List;

public final class AdvancedSettingsScreen extends BasePreferenceController {
    /**
     * The licenses controller nested inside this screen; createRequest relies on it to append its
     * rows.
     */
    public final LicensesPreference innerScreen;
    public final List<BasePreferenceController> subScreens;

    public AdvancedSettingsScreen(Payload payload) {
        super(payload, "KEY_SCREEN_ADVANCED");
        this.innerScreen = new LicensesPreference(payload);
        // A one-element immutable list, so getChildren hands back the same list on every call and
        // callers cannot add to it.
        this.subScreens = Collections.singletonList(this.innerScreen);
    }

    @Override
    public List<BasePreferenceController> getChildren() {
        return this.subScreens;
    }

    @Override
    public PreferenceScreen createRequest(BaseLauncherActivity activity, PreferenceScreen.Builder builder) {
        // The nested screen gets its own builder that shares the parent's context and uses this
        // controller's key, while the parent builder only receives the finished result.
        final PreferenceScreen.Builder b = new PreferenceScreen.Builder(builder.context, this.key);
        b.titleRes = R.string.pref_advanced;
        b.iconRes = R.drawable.ic_more_horiz_white_24dp;
        b.searchable = false;
        b.collapsible = true;

        ActionPreference appInfo = new ActionPreference("KEY_APP_INFO");
        appInfo.titleRes = R.string.app_options_info;
        appInfo.iconRes = R.drawable.ic_info_24dp;
        // The version string is formatted into the summary resource rather than read at runtime.
        appInfo.summary = context.getString(R.string.pref_app_info_summary, "1.7.10");
        appInfo.actionListener = (pref, holder) -> {
            View view = holder.itemView;
            // Targets the system settings page for this package, identified by a "package" scheme
            // URI.
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", "dralalio.launcher", null));
            Context c = context;
            ErrorLogger.applyTaskFlags(i, false, 1);
            ActivityOptionsHelper helper = ActivityOptionsHelper.INSTANCE;
            // Launch options are derived from the tapped row so the transition can start from it;
            // when none can be made, defaults for the context are used instead.
            Bundle opts = helper.makeOptions(view);
            if (opts == null) {
                opts = helper.defaultOptions(c);
            }
            // A missing settings handler gets a short toast, while any other failure notifies the
            // user and is reported. The event is logged after either outcome.
            try {
                c.startActivity(i, opts);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(c, R.string.error_app_not_available, 0).show();
            } catch (Exception e) {
                ExceptionLogger.instance.notifyUser(c, R.string.error_unknown);
                ExceptionLogger.instance.reportException(e, null);
            }
            eventLogger.logEvent("pref_app_info", null);
            return false;
        };
        b.addPreference(appInfo);

        ActionPreference changelog = new ActionPreference("KEY_CHANGELOG");
        changelog.titleRes = R.string.pref_changelog;
        changelog.iconRes = R.drawable.ic_insert_drive_file_24dp;
        changelog.actionListener = (pref, holder) -> {
            View view = holder.itemView;
            // Which entries exist depends on purchaseModel.isEnabled(). They are sorted newest
            // version first before being shown.
            List<ActionEvent> entries = CollectionsKt.sortedWith(BooleanProvider.getItems(purchaseModel.isEnabled()), new ChangelogEntryComparator<>());
            int count = entries.size();
            // The gradient is sized to the entry count so that each tile index from zero to count
            // minus one has a colour.
            GradientColors colors = new GradientColors(count);
            dialogManager.showList(new ChangelogDialogBuilder(entries, colors, this, view));
            return false;
        };
        b.addPreference(changelog);

        ActionPreference setLauncher = new ActionPreference("KEY_SET_LAUNCHER");
        setLauncher.titleRes = R.string.pref_switch_launcher;
        setLauncher.iconRes = R.drawable.ic_home_24dp;
        setLauncher.actionListener = (pref, holder) -> {
            View view = holder.itemView;
            DefaultHomeSelector.open(context, view);
            eventLogger.logEvent("pref_select_home", null);
            return false;
        };
        b.addPreference(setLauncher);

        ActionPreference restartLauncher = new ActionPreference("KEY_RESTART_LAUNCHER");
        restartLauncher.titleRes = R.string.pref_restart_launcher;
        restartLauncher.iconRes = R.drawable.ic_replay_24dp;
        restartLauncher.summaryRes = R.string.pref_restart_launcher_summary;
        restartLauncher.actionListener = (pref, holder) -> {
            Context c = context;
            AlarmManager am = ContextCompat.getSystemService(c, AlarmManager.class);
            if (am == null) {
                Toast.makeText(c, R.string.error_unknown, 0).show();
            } else {
                // Android 12 (S) and later require an explicit mutability flag, so FLAG_IMMUTABLE
                // is added only there. FLAG_CANCEL_CURRENT replaces any earlier pending intent
                // with the same request code.
                int flags = AndroidVersions.isAtLeastS
                        ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_CANCEL_CURRENT;
                // Schedule the home activity to start again shortly after this process exits.
                am.set(AlarmManager.RTC, System.currentTimeMillis() + 100, PendingIntent.getActivity(c, 15476, new Intent(c, HomeActivity.class), flags));
                // Ending the process is what lets the scheduled alarm relaunch a fresh home
                // activity.
                System.exit(0);
                // Reached only if System.exit ever returns.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            // Reached only when no AlarmManager was available.
            return false;
        };
        b.addPreference(restartLauncher);

        ActionPreference privacyPolicy = new ActionPreference("KEY_PRIVACY_POLICY");
        privacyPolicy.titleRes = R.string.terms_privacy_policy;
        privacyPolicy.actionListener = (pref, holder) -> {
            // The privacy and terms rows both log the same event name, so they cannot be told
            // apart in the log.
            eventLogger.logEvent("pref_advanced", null);
            Browser.launchCustomTab(context, "https://app.example/privacy");
            return false;
        };
        b.addPreference(privacyPolicy);

        ActionPreference terms = new ActionPreference("KEY_TOS");
        terms.titleRes = R.string.terms_terms_of_service;
        terms.actionListener = (pref, holder) -> {
            eventLogger.logEvent("pref_advanced", null);
            Browser.launchCustomTab(context, "https://app.example/tos");
            return false;
        };
        b.addPreference(terms);

        ActionPreference analytics = new ActionPreference("KEY_ANALYTICS");
        analytics.titleRes = R.string.analytics;
        analytics.actionListener = (pref, holder) -> {
            dialogManager.showList(new AnalyticsDialogAction(subSettingsDialogCreator));
            return false;
        };
        b.addPreference(analytics);

        // Must run before build so the licenses entries end up inside this nested screen, after
        // the rows above.
        this.innerScreen.createRequest(activity, b);
        PreferenceScreen r = b.build();
        builder.addPreference(r);
        return r;
    }

    @Override
    public String getKey() {
        // This key differs from the one passed to the superclass constructor.
        return "pref_screen_advanced";
    }
}
