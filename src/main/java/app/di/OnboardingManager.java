/*
 * Decides which onboarding and promotion prompts a launcher list may show, builds them, and
 * records their dismissal in one long bitmask kept in SharedPreferences. The constructor loads
 * that mask and computes a default mask from the icon fetcher state, a remote config switch and a
 * manufacturer and build-version check. If any bit of the default mask is still clear, it hands
 * the mask to a callback. shouldShowPrompt and flagToItem translate between prompt types and bits
 * through flagEntries, and canShowFlag adds icon fetcher and settings conditions to the stored
 * bit. Click callbacks from createPrompt call setFlag, which persists each change and passes the
 * matching prompt type to flagRepository.register.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.util.Pair;
import android.os.Build;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import java.util.List;

/**
 * Acts as the prompt source (shouldShowPrompt, createPrompt), as an icon fetcher section listener
 * (onStateChanged), and as a Koin component so that click callbacks can pull collaborators from
 * the root scope.
 */
public final class OnboardingManager implements PromptProvider, IconFetcher.SectionListener, KoinComponent {
    public final SharedPreferences prefs;
    public final FeatureFlags2 settings;
    public final RemoteConfig config;
    public final IconFetcher iconFetcher;
    public final Dispatcher2 flagRepository;
    public final DialogHelper dialogs;
    public final AnalyticsLogger analytics;
    public final ComponentScope.FeatureFlags featureFlags;
    /**
     * Lookup table between single-bit flags and prompt types, with keys in ascending order and one
     * distinct bit per entry (15 entries, value 2 unused); a prompt type or bit missing here makes
     * shouldShowPrompt or flagToItem throw.
     */
    public final List<Pair<Long, PromptType>> flagEntries;

    /**
     * In-memory copy of the persisted mask; setFlag writes it back to preferences after every
     * change, so the two stay equal.
     */
    public long flags;

    public OnboardingManager(FeatureFlags2 settings, RemoteConfig config, SharedPreferences prefs,
                            IconFetcher iconFetcher, Dispatcher2 flagRepository, DialogHelper dialogs,
                            AnalyticsLogger analytics, ComponentScope.FeatureFlags featureFlags) {
        this.prefs = prefs;
        this.settings = settings;
        this.config = config;
        this.iconFetcher = iconFetcher;
        this.flagRepository = flagRepository;
        this.dialogs = dialogs;
        this.analytics = analytics;
        this.featureFlags = featureFlags;
        flagEntries = CollectionsKt.listOf(new Pair<>(1L, PromptType.PRO_ONBOARDING_CALENDAR), new Pair<>(4L, PromptType.PRO_PROMOTION), new Pair<>(8L, PromptType.HIDE_APPS_ONBOARDING), new Pair<>(16L, PromptType.NOTIFICATION_ONBOARDING), new Pair<>(32L, PromptType.LEFT_ALPHABET_ONBOARDING), new Pair<>(64L, PromptType.ONBOARDING_BUNDLE), new Pair<>(128L, PromptType.SEARCH_GESTURE_CHANGED), new Pair<>(256L, PromptType.FAMILIARIZE_ONBOARDING), new Pair<>(512L, PromptType.SETTINGS_ONBOARDING), new Pair<>(1024L, PromptType.PRO_ONBOARDING_WEATHER), new Pair<>(2048L, PromptType.WELLBEING_ANALYTICS_OPT_IN), new Pair<>(4096L, PromptType.XIAOMI_FULL_SCREEN_GESTURES_MIUI_12), new Pair<>(8192L, PromptType.ENABLE_MEDIA_SECTION), new Pair<>(16384L, PromptType.PRO_BUNDLE), new Pair<>(32768L, PromptType.PRO_ICON_ASSISTANT));

        // stored as a bitmask, reversed - 1 stands for dismissed and 0 means not dismissed
        flags = prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0b1010_1111_1011_1001L);
        // Bits that must count as dismissed from the start. With the icon fetcher enabled this is
        // every table bit except 4 and 4096; otherwise it is 8 through 2048 without 1024.
        long defaultMask = iconFetcher.isEnabled() ? 0b1110_1111_1111_1001L : 0b1011_1111_1000L;

        // areEqual against Boolean.TRUE also treats a missing (null) config value as false, so the
        // wellbeing bit 2048 stays in the mask unless the switch is explicitly true.
        if (Intrinsics.areEqual(config.getBoolean("disable_wellbeing_opt_in_prompt"), Boolean.TRUE)) {
            defaultMask = defaultMask & ~0b1000_0000_0000L;
        }

        // All three must hold: a case-insensitive manufacturer match, Android R or later, and an
        // incremental build string starting with the case-sensitive prefix V12.
        boolean shouldShowClarificationForM12 = StringsKt.equals(Build.MANUFACTURER, "xiaomi", true)
                && AndroidVersions.isAtLeastR
                && StringsKt.startsWith(Build.VERSION.INCREMENTAL, "V12.", false);

        if (shouldShowClarificationForM12) {
            // Adds bit 4096, which the default mask otherwise never contains, when that device
            // check passes.
            defaultMask = defaultMask | 0b1_0000_0000_0000L;
        }

        // True only when every bit of defaultMask is already set. Example: with the stored default
        // 0b1010_1111_1011_1001 and the enabled-fetcher mask 0b1110_1111_1111_1001, bits 64 and
        // 16384 are clear, so this is false.
        boolean flagsAreSet = (this.flags & defaultMask) == defaultMask;

        if (!flagsAreSet) {
            // Runs only when some default bit is still clear; the mask and a callback bound to
            // this manager go to FlagMasks.forEachFlag.
            FlagMasks.forEachFlag(defaultMask, new DefaultFlagsCallback(this));
        }

        // Registered last, after flags has been loaded and adjusted, so onStateChanged never sees
        // a partly built manager.
        iconFetcher.addListener(this, false);
    }

    @Override
    public boolean shouldShowPrompt(PromptType type) {
        Pair<Long, PromptType> entry = null;
        for (Pair<Long, PromptType> element : flagEntries) {
            if (element.second == type) {
                entry = element;
                break;
            }
        }
        if (entry != null) {
            long flag = entry.first;
            return canShowFlag(flag);
        } else {
            throw new SwitchCaseException(type);
        }
    }

    @Override
    public ListItemModel createPrompt(PromptType type, ListItemModel.Params params) {
        // Each supported type builds a list item from a message string, a button label, an icon
        // and a click callback. Every callback returns Unit.INSTANCE, as the Kotlin Function2
        // contract requires.
        switch (type) {
            case HIDE_APPS_ONBOARDING:
                return PromptFactory.create(params.callbacks, params,
                        R.string.hide_apps_optimize_app_list, null, R.string.button_sure, null,
                        R.drawable.ic_clean_up_24dp, null, 0, new Function2<ListItemModel, View, Unit>() {
                        @Override
                        public Unit invoke(ListItemModel listItemModel, View v) {
                            ((DockLayout) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null))
                                    .updateTransition(false);
                            return Unit.INSTANCE;
                        }
                    });
            case LEFT_ALPHABET_ONBOARDING:
                return PromptFactory.create(params.callbacks, params,
                        R.string.left_alphabet_onboarding_message, null, R.string.button_okay, null,
                        R.drawable.ic_arrow_back_24dp, null, 0, new Function2<ListItemModel, View, Unit>() {
                        @Override
                        public Unit invoke(ListItemModel listItemModel, View v) {
                            DialogRequest request = new DialogRequest(
                                    new LeftAlphabetDialogAction(OnboardingManager.this));
                            // The dialog request is registered before this prompt's own bit 32 is
                            // set, so the dialog is queued even though the prompt then stops
                            // qualifying.
                            dialogs.register(request, null);
                            setFlag(32L, true);
                            return Unit.INSTANCE;
                        }
                    });
            case SETTINGS_ONBOARDING:
                return PromptFactory.create(params.callbacks, params,
                        R.string.settings_onboarding_message, null, R.string.button_great, null,
                        R.drawable.settings_gear, null, 0, new Function2<ListItemModel, View, Unit>() {
                        @Override
                        public Unit invoke(ListItemModel listItemModel, View v) {
                            DialogRequest request = new DialogRequest(
                                    new SettingsDialogAction(OnboardingManager.this));
                            dialogs.register(request, null);
                            // Marks bit 512 dismissed after queuing the settings dialog.
                            setFlag(512L, true);
                            return Unit.INSTANCE;
                        }
                    });
            case FAMILIARIZE_ONBOARDING:
                return PromptFactory.create(params.callbacks, params,
                        R.string.familiarize_onboarding_message, null, R.string.button_alright, null,
                        R.drawable.ic_trending_up_24dp, null, 0, new Function2<ListItemModel, View, Unit>() {
                        @Override
                        public Unit invoke(ListItemModel listItemModel, View v) {
                            // Only dismisses bit 256; no other action is taken on click.
                            setFlag(256L, true);
                            return Unit.INSTANCE;
                        }
                    });
            case SEARCH_GESTURE_CHANGED:
                return PromptFactory.create(params.callbacks, params,
                        R.string.pref_search_gesture_change_message, null, R.string.button_great, null,
                        R.drawable.ic_gesture_swipe_up, null, 0, new Function2<ListItemModel, View, Unit>() {
                        @Override
                        public Unit invoke(ListItemModel listItemModel, View v) {
                            setFlag(128L, true);
                            return Unit.INSTANCE;
                        }
                    });

            case ONBOARDING_BUNDLE:
                return PromptFactory.create(params.callbacks, params,
                        R.string.onboarding_bundle, null, R.string.button_show_me_how, null,
                        R.drawable.ic_light_bulb_24dp, null, 0, new Function2<ListItemModel, View, Unit>() {
                        @Override
                        public Unit invoke(ListItemModel listItemModel, View v) {
                            // Sets bit 64 first. Because 64 is outside the 824 mask below, the
                            // loop can never re-enable the bundle prompt itself.
                            setFlag(64L, true);

                            analytics.logEvent("onboarding_open_bundle", null);
                            final Long remoteFlags = config.getLong("onboarding_bundle_flags");
                            // A missing remote value falls back to 56 (8 + 16 + 32). The 824 mask
                            // (8 + 16 + 32 + 256 + 512) limits any remote value to those five
                            // bits, so for example a remote 1023 becomes 824.
                            long bundleFlags = ((remoteFlags != null) ? remoteFlags : 56L) & 824L;
                            // re-enable every prompt contained in the bundle
                            for (int i = 0; i < 64; i++) {
                                long flag = 1L << i;
                                // Bits are visited in ascending order, so once a bit exceeds
                                // bundleFlags no higher bit can be present. With bundleFlags 56
                                // the loop stops at i = 6 (64 > 56), and with 0 it stops at once.
                                if (flag > bundleFlags) {
                                    break;
                                }
                                if ((flag & bundleFlags) == flag) {
                                    // Clearing a bit makes canShowFlag report the matching prompt
                                    // as showable again. With the default 56, bits 8, 16 and 32
                                    // are cleared.
                                    setFlag(flag, false);
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    });

            case PRO_ONBOARDING_CALENDAR:
                return PromptFactory.create(params.callbacks, params,
                        R.string.pref_calendar_home_events_explanation, null, R.string.button_more, null,
                        R.drawable.ic_event_24dp, null,
                        0, new Function2<ListItemModel, View, Unit>() {
                            @Override
                            public Unit invoke(ListItemModel listItemModel, View v) {
                                ((CalendarProvider) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CalendarEvents.class), null, null))
                                        .showHomeEventsDialog();
                                return Unit.INSTANCE;
                            }
                        });
            case PRO_ONBOARDING_WEATHER:
                return PromptFactory.create(params.callbacks, params,
                        R.string.weather_enable_prompt, null, R.string.button_show_me_how, null,
                        R.drawable.ic_sun_24dp, null, 0, new Function2<ListItemModel, View, Unit>() {
                            @Override
                            public Unit invoke(ListItemModel listItemModel, View v) {
                                ((WeatherManager) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeatherManager.class), null, null))
                                        .showWeatherDialog();
                                return Unit.INSTANCE;
                            }
                        });
            case ENABLE_MEDIA_SECTION:
                return PromptFactory.create(params.callbacks, params,
                        R.string.music_apps_introduction, null, R.string.button_more, null,
                        R.drawable.ic_music_note_24dp, null,
                        0, new Function2<ListItemModel, View, Unit>() {
                            @Override
                            public Unit invoke(ListItemModel listItemModel, View v) {
                                ((DockLayout) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null))
                                        .getPresenter().getMusicMonitor().launchPermissionCheck(false);
                                return Unit.INSTANCE;
                            }
                        });
            case PRO_ICON_ASSISTANT:
                return PromptFactory.create(params.callbacks, params,
                        R.string.icon_assistant_benefit, null, R.string.button_okay, null, R.drawable.ic_pen_tool,
                        null,
                        0, new Function2<ListItemModel, View, Unit>() {
                            @Override
                            public Unit invoke(ListItemModel listItemModel, View v) {
                                ((IconAssistantController) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(IconAssistantController.class), null, null))
                                        .showAssistantDialog((DockLayout) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null));
                                return Unit.INSTANCE;
                            }
                        });
            case XIAOMI_FULL_SCREEN_GESTURES_MIUI_12:
                return PromptFactory.create(params.callbacks, params,
                        R.string.dialog_xiaomi_gesture_navigation_summary, null, R.string.button_more, null,
                        R.drawable.ic_gesture_swipe_up, null,
                        0, new Function2<ListItemModel, View, Unit>() {
                            @Override
                            public Unit invoke(ListItemModel listItemModel, View v) {
                                // Opens the gesture dialog, passing a handler bound to this
                                // manager; the flags are not touched here.
                                dialogs.showXiaomiGestureDialog(true, null,
                                        new GestureNoticeHandler(OnboardingManager.this));
                                return Unit.INSTANCE;
                            }
                        });
            case WELLBEING_ANALYTICS_OPT_IN:
                return PromptFactory.create(params.callbacks, params,
                        R.string.wellbeing_research_opt_in, null, R.string.button_more, null,
                        R.drawable.ic_volunteer_activism, null, 0, new Function2<ListItemModel, View, Unit>() {
                            @Override
                            public Unit invoke(ListItemModel listItemModel, View v) {
                                UsageAnalyticsManager controller = (UsageAnalyticsManager) getKoin().getScopeRegistry().getRootScope()
                                        .get(Reflection.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, null);
                                // Turns on advanced usage analytics directly when the button is
                                // pressed.
                                controller.setAdvancedUsageAnalyticsEnabled(true);
                                return Unit.INSTANCE;
                            }
                        });

            case PRO_BUNDLE:
                return PromptFactory.create(params.callbacks, params,
                        R.string.pro_bundle, null, R.string.button_show_me_how, null,
                        R.drawable.ic_niagara_outlined_with_spark, null,
                        0, new Function2<ListItemModel, View, Unit>() {
                            @Override
                            public Unit invoke(ListItemModel listItemModel, View v) {
                                // Dismisses bit 16384, then passes bits 1, 1024, 8192 and 32768
                                // (the calendar, weather, media and icon assistant entries in
                                // flagEntries) to FlagMasks.forEachFlag with a bundle callback.
                                setFlag(16384L, true);
                                FlagMasks.forEachFlag(0b1010_0100_0000_0001L, new ProBundleFlagCallback(OnboardingManager.this));
                                return Unit.INSTANCE;
                            }
                        });
            case NOTIFICATION_ONBOARDING:
                return PromptFactory.create(params.callbacks, params,
                        R.string.notification_onboarding_title, null, R.string.button_enable, null, R.drawable.ic_message_24dp,
                        null, 0, new Function2<ListItemModel, View, Unit>() {
                        @Override
                        public Unit invoke(ListItemModel listItemModel, View v) {
                            ((NotificationDotsController) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null))
                                    .showPermissionDialog();
                            return Unit.INSTANCE;
                        }
                    });
            default:
                // Covers any type without a case here, such as PRO_PROMOTION, which does have a
                // bit in flagEntries but no prompt builder.
                throw new SwitchCaseException(type);
        }
    }

    public final boolean canShowFlag(long flag) {
        // Showable only when the bit is clear, when the icon fetcher is enabled for bits inside
        // 58369 (1, 1024, 8192, 16384, 32768), and when settings.enabled is true for bit 16.
        // Example: bit 1024 with the fetcher disabled yields false even if never dismissed.
        return (flags & flag) != flag
                && ((flag & 58369L) != flag || iconFetcher.isEnabled())
                && (flag != 16L || this.settings.enabled);
    }

    public final void setFlag(long flag, boolean set) {
        // Compares the current state of every bit in flag with the requested one, so a call that
        // changes nothing skips both the preference write and the notification.
        if (((flags & flag) == flag) != set) {
            // Sets or clears only the given bits. Example: flags 0b0101 with flag 4 and set false
            // gives 0b0001.
            flags = set ? (flags | flag) : (flags & ~flag);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("dralalio.launcher.key.ONBOARDING_FLAGS", flags);
            // apply() stores the value in memory right away and writes it to disk in the
            // background.
            editor.apply();

            try {
                // Passes the matching prompt type and this provider to flagRepository.register.
                // flagToItem throws for a bit not in the table or for a multi-bit value, which the
                // catch below absorbs after the new mask has already been saved.
                flagRepository.register(flagToItem(flag), this);
            } catch (SwitchCaseException ignored) {
                // flags without a prompt type have nothing to notify
            }
        }
    }

    @Override
    public void onStateChanged(SyncState state) {
        // The same five bits as 58369 in canShowFlag. These are the prompts whose visibility also
        // depends on iconFetcher, so each one is re-announced when its state changes. The
        // state argument itself is not used.
        FlagMasks.forEachFlag((long) 0b1110_0100_0000_0001L, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long newFlag) {
                // Unlike setFlag, nothing is caught here. All five bits of the mask have entries
                // in flagEntries, so the lookup finds a type for each.
                flagRepository.register(flagToItem(newFlag), OnboardingManager.this);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public Koin getKoin() {
        // Delegates to the interface's default implementation; every root-scope lookup in the
        // click callbacks goes through it.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Linear search by exact value, so only a single table bit resolves. Example: 64 returns
     * ONBOARDING_BUNDLE, while 2 or 3 throws.
     */
    public final PromptType flagToItem(final long flag) {
        for (Pair<Long, PromptType> entry : flagEntries) {
            if (entry.first == flag) {
                if (entry.second != null) {
                    return entry.second;
                }
                // An entry whose type is null stops the search and falls through to the exception
                // rather than continuing.
                break;
            }
        }
        // The exception message carries the decimal flag value, for example "2".
        throw new SwitchCaseException(String.valueOf(flag));
    }

    /**
     * Marks every onboarding prompt as dismissed (done = true) or shows them all again (false), one
     * setFlag per prompt bit (the "onboarding" debug command).
     */
    public final void setOnboardingDone(boolean done) {
        for (Pair<Long, PromptType> entry : flagEntries) {
            // Each table key is a single bit, so the lookup inside setFlag always succeeds, and
            // entries already in the requested state cause no write.
            setFlag(entry.first, done);
        }
    }
}
