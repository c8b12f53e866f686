/*
 * Represents one of a fixed set of launcher quick actions, each chosen by an integer id that
 * drives everything else. The companion maps that id to a label string and an icon resource, and
 * the constructor resolves both before calling the superclass, so an unknown id fails with
 * SwitchCaseException at construction time. When the item is bound, bind switches on the same id
 * to open search, start an external activity, try to lock the screen, launch settings, show a
 * popup, recreate the activity or change quiet mode. Only id 24 is unmovable, and only id 24 loads
 * data in fetchData.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Reflection;
import androidx.core.content.ContextCompat;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.util.SwitchCaseException;

import java.util.Objects;

public final class LauncherQuickAction extends AppShortcutItem {
    /**
     * Shared companion holding the id-to-resource tables; the constructor reaches it statically
     * before the instance exists.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Looks up the label for an action id and resolves it through the context's resources, so
         * the text follows the current configuration. Ids outside the table, such as 5, throw
         * SwitchCaseException instead of returning a fallback.
         */
        public String getLabel(final Context context, final int actionId) {
            final int resId;
            switch (actionId) {
                case 1:
                    resId = R.string.pref_category_search;
                    break;
                case 3:
                    resId = R.string.voice_assistant;
                    break;
                case 4:
                    resId = R.string.pref_google_button;
                    break;
                case 6:
                    resId = R.string.google_news_feed;
                    break;
                case 7:
                    resId = R.string.lock_screen;
                    break;
                case 20:
                    resId = R.string.purchase_pro_title;
                    break;
                case 21:
                    resId = R.string.pref_title;
                    break;
                case 2:
                    resId = R.string.calendar_dialog_title;
                    break;
                case 24:
                    resId = R.string.recently_installed_apps_popup_title;
                    break;
                case 100:
                    resId = R.string.recreate_activity;
                    break;
                case 90:
                    resId = R.string.coin_flip;
                    break;
                case 17:
                    resId = R.string.turn_on_work_apps;
                    break;
                case 16:
                    resId = R.string.turn_off_work_apps;
                    break;
                case 18:
                    resId = R.string.toggle_leisure_feed;
                    break;
                default:
                    throw new SwitchCaseException(actionId);
            }
            return context.getResources().getString(resId);
        }

        /**
         * Returns only the drawable resource id and leaves loading to the caller; the constructor
         * passes it to ContextCompat.getDrawable. It covers the same fourteen ids as getLabel, so
         * an id accepted by one is accepted by the other, and ids 4 and 6 share one icon.
         */
        public int getDrawableRes(final int actionId) {
            final int resId;
            switch (actionId) {
                case 1:
                    resId = R.drawable.ic_search_24dp;
                    break;
                case 4:
                case 6:
                    resId = R.drawable.ic_google;
                    break;
                case 7:
                    resId = R.drawable.ic_power_settings_24dp;
                    break;
                case 20:
                    resId = R.drawable.ic_niagara_outlined_with_spark;
                    break;
                case 21:
                    resId = R.drawable.ic_settings_24dp;
                    break;
                case 24:
                    resId = R.drawable.ic_history_rounded_24;
                    break;
                case 100:
                    resId = R.drawable.ic_replay_24dp;
                    break;
                case 3:
                    resId = R.drawable.ic_microphone;
                    break;
                case 2:
                    resId = R.drawable.ic_calendar_24dp;
                    break;
                case 17:
                    resId = R.drawable.ic_switch_off_24dp;
                    break;
                case 16:
                    resId = R.drawable.ic_switch_on_24dp;
                    break;
                case 18:
                    resId = R.drawable.ic_sun_24dp;
                    break;
                case 90:
                    resId = R.drawable.ic_coin;
                    break;
                default:
                    throw new SwitchCaseException(actionId);
            }
            return resId;
        }
    }

    /**
     * Selects the behaviour in bind and fetchData and the resources chosen by the companion; it is
     * also passed to the superclass.
     */
    public final int actionId;
    /**
     * False only for id 24; isMovable returns it, so every other action can be moved.
     */
    public final boolean enabled2;

    public LauncherQuickAction(final int actionId, final LauncherItem.Dependencies deps) {
        // Label and icon are resolved inside the super call, so the companion tables must accept
        // the id before any field is set. The final argument is true only for id 24, the opposite
        // of enabled2.
        super(deps,
                Companion.getLabel(deps.getContext(), actionId),
                ContextCompat.getDrawable(deps.getContext(), Companion.getDrawableRes(actionId)),
                ActionClickHandler.INSTANCE,
                actionId,
                true,
                actionId == 24);
        this.actionId = actionId;
        this.enabled2 = actionId != 24;
    }

    @Override
    public boolean isMovable() {
        return enabled2;
    }

    @Override
    public void bind(
            final LauncherComponent launcher,
            final View view,
            final ListItem2 item,
            final Bundle args) {
        // Dispatches on the action id; every id the companion accepts has a case here, and any
        // other id throws SwitchCaseException.
        switch (actionId) {
            case 1:
                launcher.listScreen.openSearch();
                break;
            case 3: {
                // Starts the platform voice command activity. Cases 3, 4 and 6 share one launch
                // sequence: flags from ErrorLogger.applyTaskFlags, source bounds from the tapped
                // view (null when there is none), and launch options built from the view, falling
                // back to default options when makeOptions returns null.
                Intent intent = new Intent("android.intent.action.VOICE_COMMAND");
                Context context = this.getContext();
                ErrorLogger.applyTaskFlags(intent, false, 1);
                intent.setSourceBounds(view != null ? AppUtils.getScreenBounds(view) : null);
                ActivityOptionsHelper animations = ActivityOptionsHelper.INSTANCE;
                Bundle viewOptions = animations.makeOptions(view);
                Bundle options = viewOptions == null ? animations.defaultOptions(context) : viewOptions;
                // ActivityNotFoundException is caught before the generic handler because it is a
                // subclass of Exception; a missing activity gets a short toast, while any other
                // failure shows a generic error and is reported with its exception.
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    ErrorReporter reporter = ErrorReporter.INSTANCE;
                    reporter.showError(context, R.string.error_unknown);
                    reporter.report(e, null);
                }
                break;
            }
            case 4: {
                Context context = this.getContext();
                // Targets a text-assist action restricted by setPackage to one package, so no
                // other app can resolve it; if that package is absent, the
                // ActivityNotFoundException branch shows the toast.
                Intent intent = new Intent("com.google.android.googlequicksearchbox.TEXT_ASSIST")
                        .setPackage("com.google.android.googlequicksearchbox");
                ErrorLogger.applyTaskFlags(intent, false, 1);
                intent.setSourceBounds(view != null ? AppUtils.getScreenBounds(view) : null);
                ActivityOptionsHelper animations = ActivityOptionsHelper.INSTANCE;
                Bundle viewOptions = animations.makeOptions(view);
                Bundle options = viewOptions == null ? animations.defaultOptions(context) : viewOptions;
                try {
                    context.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    ErrorReporter reporter = ErrorReporter.INSTANCE;
                    reporter.showError(context, R.string.error_unknown);
                    reporter.report(e, null);
                }
                break;
            }
            case 6: {
                Context context = this.getContext();
                // Launches a fixed activity by explicit component, using the MAIN action and
                // LAUNCHER category.
                ComponentName component = new ComponentName("com.google.android.googlequicksearchbox",
                        "com.google.android.googlequicksearchbox.SearchActivity");
                Intent intent = new Intent("android.intent.action.MAIN")
                        .addCategory("android.intent.category.LAUNCHER").setComponent(component);
                ErrorLogger.applyTaskFlags(intent, false, 1);
                intent.setSourceBounds(view != null ? AppUtils.getScreenBounds(view) : null);
                ActivityOptionsHelper animations = ActivityOptionsHelper.INSTANCE;
                Bundle viewOptions = animations.makeOptions(view);
                Bundle options = viewOptions == null ? animations.defaultOptions(context) : viewOptions;
                // Records whether the first launch succeeded; both failure branches set it false,
                // so either kind of failure leads to the store fallback after its own error
                // message.
                boolean launched;
                try {
                    context.startActivity(intent, options);
                    launched = true;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show();
                    launched = false;
                } catch (Exception e) {
                    ErrorReporter reporter = ErrorReporter.INSTANCE;
                    reporter.showError(context, R.string.error_unknown);
                    reporter.report(e, null);
                    launched = false;
                }
                if (!launched) {
                    // fall back to the store page of the Google app
                    Intent storeIntent = new Intent("android.intent.action.VIEW");
                    storeIntent.setData(new Uri.Builder().scheme("market").authority("details")
                            .appendQueryParameter("id", "com.google.android.googlequicksearchbox").build());
                    storeIntent.putExtra("android.intent.extra.REFERRER",
                            new Uri.Builder().scheme("android-app").authority(context.getPackageName())
                                    .build());
                    ErrorLogger.applyTaskFlags(storeIntent, false, 1);
                    storeIntent.setSourceBounds(view != null ? AppUtils.getScreenBounds(view) : null);
                    ActivityOptionsHelper storeAnimations = ActivityOptionsHelper.INSTANCE;
                    Bundle storeViewOptions = storeAnimations.makeOptions(view);
                    Bundle storeOptions = storeViewOptions == null ? storeAnimations.defaultOptions(context)
                            : storeViewOptions;
                    // The fallback has its own error handling, so a device with no store handler
                    // shows a second toast instead of throwing out of bind.
                    try {
                        context.startActivity(storeIntent, storeOptions);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        ErrorReporter reporter = ErrorReporter.INSTANCE;
                        reporter.showError(context, R.string.error_unknown);
                        reporter.report(e, null);
                    }
                }
                break;
            }
            case 7: {
                Scope scope;
                // Uses the launcher's own Koin scope when it has one, otherwise the global root
                // scope, then resolves LockScreenSetting from that scope and calls tryLock on it.
                if ((Object) launcher instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) launcher).getScope();
                } else {
                    scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }
                ((LockScreenSetting) scope.get(Reflection.getOrCreateKotlinClass(LockScreenSetting.class), null, null)).tryLock();
                break;
            }
            case 20:
                // The Pro preview's click action runs on the tapped view.
                launcher.featurePreviewManager.getFeaturePreview(true, NotificationSurface.BOTTOM_HSI).clickListener.onClick(view);
                break;
            case 21:
                SettingsActivity.Companion.launch(getContext(), view);
                break;
            case 2:
                launcher.glanceController.openAgenda();
                break;
            case 24:
                // The popup needs an anchor view; without one the user gets the generic error
                // toast instead.
                if (view != null) {
                    launcher.popupWidgetPresenter.tryShow(this, item, view);
                } else {
                    Context context = this.getContext();
                    Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
                break;
            case 100:
                // The activity is not recreated here; WeakRefCallback recreates it later when
                // invoked with a reference that still holds the activity.
                launcher.listScreen.activityHooks.setActivityRefCallback(WeakRefCallback.INSTANCE);
                break;
            case 90:
                break;
            case 17:
                // Turning work apps on means turning quiet mode off, hence false here and true for
                // id 16.
                userManager.setAllQuietModeEnabled(false);
                break;
            case 16:
                userManager.setAllQuietModeEnabled(true);
                break;
            case 18:
                Objects.requireNonNull(launcher.searchProvider);
                throw new IllegalArgumentException("Failed requirement.");
            default:
                throw new SwitchCaseException(actionId);
        }
    }

    /**
     * Only id 24 loads data, from clock.loadRecent; every other id returns null at once. If
     * loadRecent suspends, it returns the COROUTINE_SUSPENDED marker, which must be passed back
     * unchanged so the caller suspends and is resumed later through the continuation; otherwise
     * the value is the ready FeedList.
     */
    @Override
    public Object fetchData(
            final FeedRepository clock,
            final Continuation<? super FeedList> continuation) {
        FeedList repository;
        if (actionId == 24) {
            Object result = clock.loadRecent(continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            repository = (FeedList) result;
        } else {
            repository = null;
        }
        return repository;
    }
}
