/*
 * Builds the community section of the launcher's settings as a nested preference screen whose rows
 * open external links, share the app, request a rating, compose a support mail or switch to a
 * credits page. createRequest creates the sub-screen, adds one ActionPreference per row with an
 * action listener, attaches the built screen to the parent builder and returns it. Most link rows
 * run the same steps: resolve a string resource to a URI, start a VIEW intent with launch options
 * taken from the tapped row's view, show a toast if no app can handle it, report any other
 * exception, then log an analytics event. Two rows appear only when remote configuration does not
 * switch them off, and createIcon supplies the bordered icons that carry a per-row colour.
 */
package app.di;

import android.widget.Toast;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;

import de.Maxr1998.modernpreferences.ActionPreference;
import de.Maxr1998.modernpreferences.PreferenceScreen;
import de.Maxr1998.modernpreferences.PreferencesAdapter;

/**
 * Relies on context, eventLogger, remoteConfigManager and key inherited from
 * BasePreferenceController; each of the three injected collaborators below is used by exactly one
 * row's listener.
 */
public final class CommunitySettingsScreen extends BasePreferenceController {
    /**
     * Supplies the title, description and logo for the credits page, read again on every tap of
     * that row.
     */
    public final CreditsInfo creditsInfo;
    /**
     * Receives the tapped row's view; a false answer from accepts makes the rate row show the
     * app-not-available toast.
     */
    public final ViewFilter ratingHelper;
    /**
     * Receives the credits page through switchScreen; the credits row is the only one that
     * navigates within the app instead of launching another activity.
     */
    public final DockLayout navigator;

    public CommunitySettingsScreen(
            final BasePreferenceController.Payload payload,
            final CreditsInfo creditsInfo,
            final ViewFilter ratingHelper,
            final DockLayout navigator
    ) {
        super(payload, "KEY_SCREEN_COMMUNITY");
        this.creditsInfo = creditsInfo;
        this.ratingHelper = ratingHelper;
        this.navigator = navigator;
    }

    @Override
    public String getKey() {
        return "pref_screen_community";
    }

    @Override
    public PreferenceScreen createRequest(final BaseLauncherActivity brick, final PreferenceScreen.Builder screenBuilder) {
        // The sub-screen reuses the parent builder's context and takes the inherited key, so it
        // becomes a nested entry of the parent screen.
        final var newScreenBuilder = new PreferenceScreen.Builder(screenBuilder.context, key);
        newScreenBuilder.titleRes = R.string.pref_category_community;
        newScreenBuilder.iconRes = R.drawable.ic_hand_waving;
        // The rows' icons line up with the toolbar's back arrow instead of being centred.
        newScreenBuilder.centerIcon = false;

        // Rows appear in the order they are added to the builder, so this link row comes first.
        final var discord = new ActionPreference("KEY_DISCORD");
        discord.titleRes = R.string.pref_discord;
        discord.summaryRes = R.string.pref_discord_summary_new;
        // createIcon wraps this row's logo in a bordered drawable using the row's own colour
        // resource.
        discord.icon = createIcon(R.drawable.ic_logo_discord_foreground_svg, R.color.discord);
        discord.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
            final View view = holder.itemView;
            final String link = context.getString(R.string.discord_link);
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            // Applied before the options are computed, with the same arguments in every VIEW row,
            // so all external links are started with identical task flags.
            ErrorLogger.applyTaskFlags(intent, false, 1);
            final ActivityOptionsHelper launchOptions = ActivityOptionsHelper.INSTANCE;
            // makeOptions builds launch options from the tapped row's view; a null result means
            // the view supplied none.
            final Bundle viewOptions = launchOptions.makeOptions(view);
            // Fall back to the default launch options when the view provides none
            final Bundle options = viewOptions == null ? launchOptions.defaultOptions(context) : viewOptions;
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.error_app_not_available, 0).show();
            } catch (Exception e) {
                final ErrorReporter reporter = ErrorReporter.INSTANCE;
                reporter.showError(context, R.string.error_unknown);
                reporter.report(e, null);
            }
            // The event is logged after the launch attempt, whether the launch succeeded, showed a
            // toast or was reported.
            eventLogger.logEvent("pref_discord", null);
            return false;
        };
        newScreenBuilder.addPreference(discord);

        // Same launch steps as the row above; only the link resource, icon colour and logged event
        // name differ.
        final var twitter = new ActionPreference("KEY_TWITTER");
        twitter.titleRes = R.string.pref_twitter;
        twitter.summaryRes = R.string.pref_twitter_summary;
        twitter.icon = createIcon(R.drawable.ic_logo_twitter_foreground, R.color.twitter);
        twitter.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
            final View view = holder.itemView;
            final String link = context.getString(R.string.twitter_link);
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            ErrorLogger.applyTaskFlags(intent, false, 1);
            final ActivityOptionsHelper launchOptions = ActivityOptionsHelper.INSTANCE;
            final Bundle viewOptions = launchOptions.makeOptions(view);
            final Bundle options = viewOptions == null ? launchOptions.defaultOptions(context) : viewOptions;
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.error_app_not_available, 0).show();
            } catch (Exception e) {
                final ErrorReporter reporter = ErrorReporter.INSTANCE;
                reporter.showError(context, R.string.error_unknown);
                reporter.report(e, null);
            }
            eventLogger.logEvent("pref_twitter", null);
            return false;
        };
        newScreenBuilder.addPreference(twitter);

        final var medium = new ActionPreference("KEY_MEDIUM");
        medium.titleRes = R.string.pref_medium;
        medium.summaryRes = R.string.pref_medium_summary;
        medium.icon = createIcon(R.drawable.ic_logo_medium_foreground, R.color.medium);
        medium.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
            // Opens the link in a Custom Tab through Browser instead of a VIEW intent, so there is
            // no options bundle and no exception handling in this listener.
            Browser.launchCustomTab(context, context.getString(R.string.medium_link));
            eventLogger.logEvent("pref_medium", null);
            return false;
        };
        newScreenBuilder.addPreference(medium);

        // Follows the same VIEW-intent steps, with its own link resource and event name.
        final var telegram = new ActionPreference("KEY_TELEGRAM");
        telegram.titleRes = R.string.pref_telegram_group;
        telegram.summaryRes = R.string.pref_telegram_group_summary;
        telegram.icon = createIcon(R.drawable.ic_logo_telegram_foreground, R.color.telegram);
        telegram.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
            final View view = holder.itemView;
            final String link = context.getString(R.string.telegram_discussion_group_link);
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            ErrorLogger.applyTaskFlags(intent, false, 1);
            final ActivityOptionsHelper launchOptions = ActivityOptionsHelper.INSTANCE;
            final Bundle viewOptions = launchOptions.makeOptions(view);
            final Bundle options = viewOptions == null ? launchOptions.defaultOptions(context) : viewOptions;
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.error_app_not_available, 0).show();
            } catch (Exception e) {
                final ErrorReporter reporter = ErrorReporter.INSTANCE;
                reporter.showError(context, R.string.error_unknown);
                reporter.report(e, null);
            }
            eventLogger.logEvent("pref_telegram", null);
            return false;
        };
        newScreenBuilder.addPreference(telegram);

        // Follows the same VIEW-intent steps, with its own link resource and event name.
        final var reddit = new ActionPreference("KEY_REDDIT");
        reddit.titleRes = R.string.pref_reddit;
        reddit.summaryRes = R.string.pref_reddit_summary;
        reddit.icon = createIcon(R.drawable.ic_logo_reddit_foreground_svg, R.color.reddit);
        reddit.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
            final View view = holder.itemView;
            final String link = context.getString(R.string.reddit_link);
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            ErrorLogger.applyTaskFlags(intent, false, 1);
            final ActivityOptionsHelper launchOptions = ActivityOptionsHelper.INSTANCE;
            final Bundle viewOptions = launchOptions.makeOptions(view);
            final Bundle options = viewOptions == null ? launchOptions.defaultOptions(context) : viewOptions;
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.error_app_not_available, 0).show();
            } catch (Exception e) {
                final ErrorReporter reporter = ErrorReporter.INSTANCE;
                reporter.showError(context, R.string.error_unknown);
                reporter.report(e, null);
            }
            eventLogger.logEvent("pref_reddit", null);
            return false;
        };
        newScreenBuilder.addPreference(reddit);

        // Takes a resolved title string and a plain icon resource instead of going through
        // createIcon like the link rows above.
        final var shareApp = new ActionPreference("KEY_SHARE_APP");
        shareApp.title = context.getString(R.string.pref_share);
        shareApp.iconRes = R.drawable.ic_share;
        shareApp.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
            final String appName = context.getString(R.string.app_name_untranslated);
            // A plain-text SEND intent: the subject is the untranslated app name, and the body
            // joins that name and the store link through a newline format resource.
            final Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", appName);
            intent.putExtra("android.intent.extra.TEXT",
                    context.getString(R.string.concatenation_newline, appName, context.getString(R.string.play_store_link)));
            try {
                // The chooser lets the user pick the target app; the flag constant is added to the
                // chooser intent returned by createChooser, not to the inner SEND intent, and
                // default options are always used.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.pref_share)).addFlags(268484608),
                        ActivityOptionsHelper.defaultOptions(context));
            } catch (ActivityNotFoundException e) {
                // Only a missing handler is caught here, and it is passed to
                // ErrorLogger.reportError instead of showing a toast.
                ErrorLogger.reportError(e, context, null, 2);
            }
            eventLogger.logEvent("pref_share", null);
            return false;
        };
        newScreenBuilder.addPreference(shareApp);

        // The rate row is added unless the remote value equals Boolean.FALSE; Intrinsics.areEqual
        // compares null safely, so a null value still shows the row.
        final Boolean showRate = remoteConfigManager.getBoolean("show_rate_button");
        final Boolean hidden = Boolean.FALSE;
        if (!Intrinsics.areEqual(showRate, hidden)) {
            final var rate = new ActionPreference("KEY_RATE");
            rate.title = context.getString(R.string.pref_rate);
            rate.iconRes = R.drawable.ic_star;
            rate.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
                final View view = holder.itemView;
                // The toast is the only feedback on rejection; the event below is logged either
                // way.
                if (!ratingHelper.accepts(view)) {
                    Toast.makeText(context, R.string.error_app_not_available, 0).show();
                }
                eventLogger.logEvent("pref_rate", null);
                return false;
            };
            newScreenBuilder.addPreference(rate);
        }

        // Uses the same remote-config rule as the rate row, comparing against the same FALSE
        // constant.
        if (!Intrinsics.areEqual(remoteConfigManager.getBoolean("show_contact_via_mail_button"), hidden)) {
            final var contactViaMail = new ActionPreference("KEY_CONTACT_VIA_MAIL");
            contactViaMail.title = context.getString(R.string.pref_contact_us);
            contactViaMail.iconRes = R.drawable.ic_mail;
            contactViaMail.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
                // The subject is built from a format resource filled with a fixed literal
                // argument.
                final var subject = context.getString(R.string.mail_subject, "1.7.10");
                final Intent intent = new Intent("android.intent.action.SENDTO");
                // A bare mailto: URI with SENDTO narrows the handlers to mail clients; recipients
                // go into EXTRA_EMAIL as a String array, the type that extra expects.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL",
                        new String[]{context.getString(R.string.support_mail_address)});
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", "");
                ErrorLogger.applyTaskFlags(intent, false, 1);
                // No row view is passed here: source bounds are cleared and makeOptions gets null,
                // so defaultOptions is used whenever makeOptions returns null for that input.
                intent.setSourceBounds(null);
                final ActivityOptionsHelper launchOptions = ActivityOptionsHelper.INSTANCE;
                final Bundle viewOptions = launchOptions.makeOptions(null);
                final Bundle options = viewOptions == null ? launchOptions.defaultOptions(context) : viewOptions;
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.error_app_not_available, 0).show();
                } catch (Exception e) {
                    final ErrorReporter reporter = ErrorReporter.INSTANCE;
                    reporter.showError(context, R.string.error_unknown);
                    reporter.report(e, null);
                }
                eventLogger.logEvent("pref_contact_via_mail", null);
                return false;
            };
            newScreenBuilder.addPreference(contactViaMail);
        }

        // Uses a plain icon resource but otherwise repeats the VIEW-intent launch steps of the
        // link rows.
        final var translations = new ActionPreference("KEY_TRANSLATIONS");
        translations.titleRes = R.string.pref_translations;
        translations.iconRes = R.drawable.ic_translate;
        translations.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
            final View view = holder.itemView;
            final String link = context.getString(R.string.translations_link);
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            ErrorLogger.applyTaskFlags(intent, false, 1);
            final ActivityOptionsHelper launchOptions = ActivityOptionsHelper.INSTANCE;
            final Bundle viewOptions = launchOptions.makeOptions(view);
            final Bundle options = viewOptions == null ? launchOptions.defaultOptions(context) : viewOptions;
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.error_app_not_available, 0).show();
            } catch (Exception e) {
                final ErrorReporter reporter = ErrorReporter.INSTANCE;
                reporter.showError(context, R.string.error_unknown);
                reporter.report(e, null);
            }
            eventLogger.logEvent("pref_translations", null);
            return false;
        };
        newScreenBuilder.addPreference(translations);

        final var credits = new ActionPreference("KEY_CREDITS");
        credits.title = context.getString(R.string.pref_credits);
        credits.iconRes = R.drawable.ic_popcorn;
        credits.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
            // Unlike the other rows, this one logs before acting; a new credits page is built from
            // creditsInfo on each tap and handed to navigator.
            eventLogger.logEvent("pref_credits", null);
            navigator.switchScreen(new CreditsPage(creditsInfo.title, creditsInfo.description, creditsInfo.logo));
            return false;
        };
        newScreenBuilder.addPreference(credits);

        final var pressKit = new ActionPreference("KEY_PRESS_KIT");
        pressKit.title = context.getString(R.string.pref_press_kit);
        pressKit.iconRes = R.drawable.ic_presentation;
        pressKit.actionListener = (final ActionPreference preference, final PreferencesAdapter.ViewHolder holder) -> {
            // The address is a literal rather than a string resource, opened in a Custom Tab like
            // the Browser row above.
            Browser.launchCustomTab(context, "https://help.app.example/article/83-press-kit");
            eventLogger.logEvent("pref_press_kit", null);
            return false;
        };
        newScreenBuilder.addPreference(pressKit);

        // The built screen is added to the parent builder as a nested entry and also returned to
        // the caller.
        final var newScreen = newScreenBuilder.build();
        screenBuilder.addPreference(newScreen);
        return newScreen;
    }

    /**
     * Loads the drawable and resolves the colour resource against the controller's context, then
     * wraps both in a new BorderedIconDrawable with white as its other colour and a fixed 1.5f
     * argument; every call returns a fresh drawable.
     */
    public final Drawable createIcon(final int iconRes, final int colorRes) {
        var icon = ContextCompat.getDrawable(context, iconRes);
        final var color = ContextCompat.getColor(context, colorRes);
        return new BorderedIconDrawable(context, icon, Color.WHITE, color, 1.5f);
    }
}
