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

/**
 * Serves both prompt types: UPDATE_LAUNCHER offers the store listing and SET_DEFAULT_LAUNCHER asks
 * the user to pick this app as home. It also listens for default-launcher changes.
 */
public final class DefaultLauncherPresenter implements ViewFilter, PromptProvider,
        DefaultLauncherChecker.LauncherSettingsCompanion {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final DefaultLauncherChecker settings;
    public final AnalyticsLogger analytics;
    public final Dispatcher2 dispatcher;
    public final AppScope scope;
    public final FeatureFlags3 remoteConfig;
    public final DialogHelper dialogHelper;

    public DefaultLauncherPresenter(Context context, DefaultLauncherChecker settings, AnalyticsLogger analytics, Dispatcher2 dispatcher, AppScope scope, FeatureFlags3 remoteConfig, DialogHelper dialogHelper) {
        super();
        this.context = context;
        this.settings = settings;
        this.analytics = analytics;
        this.dispatcher = dispatcher;
        this.scope = scope;
        this.remoteConfig = remoteConfig;
        this.dialogHelper = dialogHelper;

        // Registering here means every later change of default launcher calls
        // onDefaultLauncherChanged on this instance.
        settings.addListener(this);
        // Only UPDATE_LAUNCHER is registered at construction. SET_DEFAULT_LAUNCHER is registered
        // only after a default-launcher change is reported.
        dispatcher.register(PromptType.UPDATE_LAUNCHER, this);
    }

    // Falls back to the external download page when the store listing cannot be opened.
    public static final void openDownloadLink(final DefaultLauncherPresenter defaultLauncherPresenter, View view) {
        // accepts() returns true when the Play Store handled the view, even if starting it then
        // failed. So the browser opens only when no Play Store activity resolves the market
        // intent.
        if (!defaultLauncherPresenter.accepts(view)) {
            String link = defaultLauncherPresenter.remoteConfig.getString("external_download_link");
            // A missing remote value falls back to the built-in release page, so the link is never
            // null when passed on.
            if (link == null) {
                link = "https://downloads.example/releases";
            }

            Browser.open(defaultLauncherPresenter.context, link);
        }

    }

    @Override
    public boolean shouldShowPrompt(PromptType promptType) {
        boolean show;
        // Any prompt type other than these two throws, so a new PromptType must be added here and
        // in createPrompt.
        switch (promptType) {
            case UPDATE_LAUNCHER:
                show = this.settings.canPrompt();
                break;
            case SET_DEFAULT_LAUNCHER:
                show = !this.settings.isDefaultLauncher();
                break;
            default:
                throw new SwitchCaseException(promptType);
        }

        return show;
    }

    @Override
    public ListItemModel createPrompt(PromptType promptType, ListItemModel.Params params) {
        BinaryFunction onClick;
        ListItemModel prompt;
        switch (promptType) {
            case UPDATE_LAUNCHER: {
                final class DownloadClick extends LambdaBase implements BinaryFunction {
                    public DownloadClick() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object action, Object clicked) {
                        View view = (View) clicked;
                        DefaultLauncherPresenter.openDownloadLink(DefaultLauncherPresenter.this, view);
                        return UnitValue.INSTANCE;
                    }
                }
                onClick = new DownloadClick();
                prompt = PromptFactory.create(params.callbacks, params, R.string.update_prompt_title, null, R.string.update_prompt_positive, null, R.drawable.ic_get_app_24dp, null, 0, onClick, 212);
                break;
            }
            case SET_DEFAULT_LAUNCHER: {
                final class SelectHomeClick extends LambdaBase implements BinaryFunction {
                    public SelectHomeClick() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object ignored, Object clicked) {
                        View pulseView = (View) clicked;
                        // The click is ignored once this app is already the default, so a stale
                        // prompt does nothing.
                        if (!DefaultLauncherPresenter.this.settings.isDefaultLauncher()) {
                            ViewUtils.instance.pulse(DefaultLauncherPresenter.this.context, pulseView);
                            DefaultLauncherPresenter presenter = DefaultLauncherPresenter.this;
                            ScopeLauncher.launch$default(presenter.scope, null, 0, new AsyncPromptTask(presenter, null), 3, null);
                        }
                        return UnitValue.INSTANCE;
                    }
                }
                // Within 24 hours of the last recorded change the "first time" title is shown. At
                // 24 hours or later, "again" is shown.
                int title = System.currentTimeMillis() - this.settings.getLastChangeTime() < TimeUnit.DAYS.toMillis(1L) ? R.string.select_home_first_time : R.string.select_home_again;
                onClick = new SelectHomeClick();
                prompt = PromptFactory.create(params.callbacks, params, title, null, R.string.button_sure, null, R.drawable.ic_home_24dp, null, 0, onClick, 212);
                break;
            }
            default:
                throw new SwitchCaseException(promptType);
        }

        return prompt;
    }

    @Override
    public boolean isActive() {
        // No dialog is shown and false is returned while canPrompt() is false. The caller can
        // treat false as "nothing shown".
        if (!this.settings.canPrompt()) {
            return false;
        } else {
            final class UpdateDialogSetup extends LambdaBase implements UnaryFunction {
                public UpdateDialogSetup() {
                    super(1);
                }

                @Override
                public Object invoke(Object receiver) {
                    PromptBuilder builder = (PromptBuilder) receiver;
                    builder.setIconRes(R.string.update_prompt_title);
                    PromptBuilder.UiControllerDefaults.setPositiveAction$default(builder, R.string.update_prompt_positive, 0, false, false, new SetDefaultAction(DefaultLauncherPresenter.this, null), 14, null);
                    PromptBuilder.UiControllerDefaults.setPositiveButton$default(builder, null, 1, null);
                    return UnitValue.INSTANCE;
                }
            }
            DialogHelper dialogHelper = this.dialogHelper;
            DialogHelper.DialogDefaults.complexToStringBuilder(dialogHelper, false, null, new UpdateDialogSetup(), 3, null);

            return true;
        }
    }

    // Opens the launcher's store listing through the Play Store app, if it is installed.
    @Override
    public boolean accepts(View view) {
        Context context = this.context;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData((new Uri.Builder()).scheme("market").authority("details").appendQueryParameter("id", "dralalio.launcher").build());
        // The referrer extra names this package as the source of the store visit.
        intent.putExtra("android.intent.extra.REFERRER", (new Uri.Builder()).scheme("android-app").authority(context.getPackageName()).build());

        for (ResolveInfo ri : this.context.getPackageManager().queryIntentActivities(intent, 0)) {
            // Only the Play Store package is used, so other market handlers are never chosen.
            if (StringUtils.isEqual(ri.activityInfo.applicationInfo.packageName, "com.android.vending")) {
                ActivityInfo activityInfo = ri.activityInfo;
                intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                Context launchContext = this.context;
                IntentHelper.addLaunchFlags(intent, false, 1);
                // With a null view, no source bounds are set and no view-based options are
                // available, so the default options are used.
                intent.setSourceBounds(view != null ? AppUtils.getScreenRect(view) : null);
                ActivityOptionsHelper optionsHelper = ActivityOptionsHelper.INSTANCE;
                Bundle options = optionsHelper.getOptions(view);
                if (options == null) {
                    options = optionsHelper.getDefaultOptions(launchContext);
                }

                try {
                    launchContext.startActivity(intent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show(launchContext, R.string.error_app_not_available, launchContext, 0);
                } catch (Exception e) {
                    ErrorReporter reporter = ErrorReporter.INSTANCE;
                    reporter.showError(launchContext, R.string.error_unknown);
                    reporter.report(e, null);
                }
                // Returns true even after a failed start, so the caller does not fall back to the
                // browser on top of the shown error.
                return true;
            }
        }

        return false;
    }

    @Override
    public void onPromptDismissed(boolean accept) {
        // Re-registers after a dismiss so the update prompt can be offered again.
        this.dispatcher.register(PromptType.UPDATE_LAUNCHER, this);
    }

    @Override
    public void onDefaultLauncherChanged(boolean isDefault) {
        if (isDefault) {
            AnalyticsLogger.AnalyticsCompanion.logEvent$default(this.analytics, "launcher_set_as_default", null, 2, null);
        }

        // Registers the set-default prompt on every change. shouldShowPrompt then decides from the
        // current default state.
        this.dispatcher.register(PromptType.SET_DEFAULT_LAUNCHER, this);
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }
}
