/*
 * Drives two list prompts, one asking the user to update the launcher and one asking them to make
 * it the default home app, and reacts when the default-launcher state changes. The constructor
 * subscribes to settings and registers the update prompt with the dispatcher. The dispatcher asks
 * shouldShowPrompt and createPrompt for each registered type. The update button tries the Play
 * Store listing through accepts and falls back to a browser tab. Dismissal and default-launcher
 * callbacks register the matching prompt type again, so it can be offered once more.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class DefaultLauncherPresenter implements ViewFilter, PromptProvider,
        LauncherSettingsCompanion {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final Clock2 settings;
    public final AnalyticsLogger analytics;
    public final Dispatcher2 dispatcher;
    public final CoroutineScope scope;
    public final RemoteConfig remoteConfig;
    public final DialogHelper dialogHelper;

    public DefaultLauncherPresenter(Context context, Clock2 settings, AnalyticsLogger analytics, Dispatcher2 dispatcher, CoroutineScope scope, RemoteConfig remoteConfig, DialogHelper dialogHelper) {
        super();
        this.context = context;
        this.settings = settings;
        this.analytics = analytics;
        this.dispatcher = dispatcher;
        this.scope = scope;
        this.remoteConfig = remoteConfig;
        this.dialogHelper = dialogHelper;

        // Registering here means onDefaultLauncherChanged is called on this presenter. In this
        // class the set-default prompt is registered only from that callback, while the update
        // prompt is registered at once.
        settings.addListener(this);
        dispatcher.register(PromptType.UPDATE_LAUNCHER, this);
    }

    // Falls back to the external download page when the store listing cannot be opened.
    public static final void openDownloadLink(final DefaultLauncherPresenter defaultLauncherPresenter, View view) {
        // accepts returns false only when no Play Store activity resolves the market intent. A
        // failed launch inside accepts still returns true, so the browser fallback is not used in
        // that case.
        if (!defaultLauncherPresenter.accepts(view)) {
            String link = defaultLauncherPresenter.remoteConfig.getString("external_download_link");
            // A missing remote value falls back to the fixed release page.
            if (link == null) {
                link = "https://downloads.example/releases";
            }

            Browser.launchCustomTab(defaultLauncherPresenter.context, link);
        }

    }

    @Override
    public boolean shouldShowPrompt(PromptType promptType) {
        boolean show;
        // The update prompt follows settings.canPrompt(), and the set-default prompt shows only
        // while the launcher is not the default. Any other prompt type throws SwitchCaseException.
        switch (promptType) {
            case UPDATE_LAUNCHER:
                show = this.settings.canPrompt();
                break;
            case SET_DEFAULT_LAUNCHER:
                show = !this.settings.isDefault();
                break;
            default:
                throw new SwitchCaseException(promptType);
        }

        return show;
    }

    @Override
    public ListItemModel createPrompt(PromptType promptType, ListItemModel.Params params) {
        Function2 onClick;
        ListItemModel prompt;
        switch (promptType) {
            case UPDATE_LAUNCHER: {
                final class DownloadClick extends Lambda implements Function2 {
                    public DownloadClick() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object action, Object clicked) {
                        View view = (View) clicked;
                        DefaultLauncherPresenter.openDownloadLink(DefaultLauncherPresenter.this, view);
                        return Unit.INSTANCE;
                    }
                }
                onClick = new DownloadClick();
                // The click callback receives the clicked View, which openDownloadLink uses to
                // build launch bounds and options.
                prompt = PromptFactory.create(params.callbacks, params, R.string.update_prompt_title, null, R.string.update_prompt_positive, null, R.drawable.ic_get_app_24dp, null, 0, onClick);
                break;
            }
            case SET_DEFAULT_LAUNCHER: {
                final class SelectHomeClick extends Lambda implements Function2 {
                    public SelectHomeClick() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object ignored, Object clicked) {
                        View pulseView = (View) clicked;
                        // The state is checked again at click time, so a click that comes after
                        // the launcher became default opens no chooser and starts no task.
                        if (!DefaultLauncherPresenter.this.settings.isDefault()) {
                            DefaultHomeSelector.open(DefaultLauncherPresenter.this.context, pulseView);
                            DefaultLauncherPresenter presenter = DefaultLauncherPresenter.this;
                            // An AsyncPromptTask is started in the presenter's scope with the
                            // default start mode, right after the home selector opens.
                            BuildersKt.launch(presenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AsyncPromptTask(presenter));
                        }
                        return Unit.INSTANCE;
                    }
                }
                // The title depends on how long ago settings last changed. For example, a change 2
                // hours ago is under the 86400000 ms limit and gives select_home_first_time, while
                // one 2 days ago gives select_home_again.
                int title = System.currentTimeMillis() - this.settings.getLastChangeTime() < TimeUnit.DAYS.toMillis(1L) ? R.string.select_home_first_time : R.string.select_home_again;
                onClick = new SelectHomeClick();
                prompt = PromptFactory.create(params.callbacks, params, title, null, R.string.button_sure, null, R.drawable.ic_home_24dp, null, 0, onClick);
                break;
            }
            default:
                throw new SwitchCaseException(promptType);
        }

        return prompt;
    }

    @Override
    public boolean isActive() {
        // Returns false and shows nothing when prompting is not allowed. Otherwise it shows the
        // update dialog and reports true.
        if (!this.settings.canPrompt()) {
            return false;
        } else {
            final class UpdateDialogSetup extends Lambda implements Function1 {
                public UpdateDialogSetup() {
                    super(1);
                }

                @Override
                public Object invoke(Object receiver) {
                    DialogSpec builder = (DialogSpec) receiver;
                    builder.setTitleRes(R.string.update_prompt_title);
                    // The dialog's single action button carries the update label and runs
                    // SetDefaultAction. The positive button is then cleared to null.
                    builder.addButton(R.string.update_prompt_positive, 0, false, false, new SetDefaultAction(DefaultLauncherPresenter.this));
                    builder.setPositiveButton(null);
                    return Unit.INSTANCE;
                }
            }
            DialogHelper dialogHelper = this.dialogHelper;
            dialogHelper.show(true, null, new UpdateDialogSetup());

            return true;
        }
    }

    // Opens the launcher's store listing through the Play Store app, if it is installed.
    @Override
    public boolean accepts(View view) {
        Context context = this.context;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData((new Uri.Builder()).scheme("market").authority("details").appendQueryParameter("id", "dralalio.launcher").build());
        intent.putExtra("android.intent.extra.REFERRER", (new Uri.Builder()).scheme("android-app").authority(context.getPackageName()).build());

        for (ResolveInfo ri : this.context.getPackageManager().queryIntentActivities(intent, 0)) {
            // Only an activity from the com.android.vending package is used. The first match is
            // pinned as the explicit component and launched.
            if (Intrinsics.areEqual(ri.activityInfo.applicationInfo.packageName, "com.android.vending")) {
                ActivityInfo activityInfo = ri.activityInfo;
                intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                Context launchContext = this.context;
                ErrorLogger.applyTaskFlags(intent, false, 1);
                // Source bounds come from the view's on-screen rectangle, or are null when no view
                // was given.
                intent.setSourceBounds(view != null ? AppUtils.getScreenRect(view) : null);
                ActivityOptionsHelper optionsHelper = ActivityOptionsHelper.INSTANCE;
                Bundle options = optionsHelper.makeOptions(view);
                // When the view yields no launch options, default options built from the context
                // are used instead.
                if (options == null) {
                    options = optionsHelper.defaultOptions(launchContext);
                }

                try {
                    launchContext.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(launchContext, R.string.error_app_not_available, launchContext, 0);
                } catch (Exception e) {
                    ErrorReporter reporter = ErrorReporter.INSTANCE;
                    reporter.showError(launchContext, R.string.error_unknown);
                    reporter.report(e, null);
                }
                return true;
            }
        }

        // Reached when no resolved activity belongs to the Play Store package.
        return false;
    }

    @Override
    public void onPromptDismissed(boolean accept) {
        // The update prompt type is registered again whether the prompt was accepted or not.
        this.dispatcher.register(PromptType.UPDATE_LAUNCHER, this);
    }

    @Override
    public void onDefaultLauncherChanged(boolean isDefault) {
        if (isDefault) {
            // The event is logged only when the launcher became default. Losing default status
            // logs nothing.
            this.analytics.logEvent("launcher_set_as_default", null);
        }

        // Registration happens on every change, so the set-default prompt can be offered again
        // after the state flips.
        this.dispatcher.register(PromptType.SET_DEFAULT_LAUNCHER, this);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
