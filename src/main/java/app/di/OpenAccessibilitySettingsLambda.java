/*
 * Dialog button callback that readies the lock screen action. It switches the action preference on
 * and the workaround preference off. If the accessibility service is still off, it opens the
 * system accessibility settings for LockScreenService, anchored to the clicked view. The work runs
 * synchronously inside invoke, and failures to launch end in a toast or an error report instead of
 * a crash.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.lock_screen.LockScreenService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class OpenAccessibilitySettingsLambda implements Function3<SimpleDialog, View, Continuation<? super Unit>, Object> {
    public final LockScreenController lockState;
    public Object sourceView;

    public OpenAccessibilitySettingsLambda(LockScreenController lockState, Continuation<? super OpenAccessibilitySettingsLambda> continuation) {
        this.lockState = lockState;
    }

    @Override
    public Object invoke(SimpleDialog receiver, View view, Continuation<? super Unit> continuation) {
        // Each call works on a fresh instance holding the clicked view, so sourceView never
        // carries over between clicks; the continuation is dropped, and Unit is always returned.
        OpenAccessibilitySettingsLambda f = new OpenAccessibilitySettingsLambda(this.lockState, null);
        f.sourceView = view;
        Unit unit = Unit.INSTANCE;
        f.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {

        View sourceView = (View) this.sourceView;

        if (!this.lockState.readActionEnabled()) {
            // Written only when currently false, so afterwards the action preference is true
            // either way.
            PreferenceUtils.putBooleanPref(this.lockState.getPreferences(), "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED", true);
        }

        if (this.lockState.getWorkaroundEnabled()) {
            SharedPreferences.Editor editor = this.lockState.getPreferences().edit();
            // Runs only when the workaround is on, so the negation stores false and turns it off.
            editor.putBoolean("dralalio.launcher.key.USE_LOCK_SCREEN_WORKAROUND", !this.lockState.getWorkaroundEnabled());
            editor.apply();
        }

        if (!this.lockState.isAccessibilityServiceEnabled()) {
            Context context = this.lockState.getContext();
            String fwdComponentName = new ComponentName(context, LockScreenService.class).flattenToString();

            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            ErrorLogger.withFragmentArgs(intent, fwdComponentName);
            ErrorLogger.applyTaskFlags(intent, false, 1);

            Rect rect;

            // A null view gives null source bounds, and makeOptions is then left to handle the
            // null view.
            if (sourceView != null) {
                rect = AppUtils.getScreenRect(sourceView);
            } else {
                rect = null;
            }

            intent.setSourceBounds(rect);

            ActivityOptionsHelper IDs = ActivityOptionsHelper.INSTANCE;

            Bundle bundle = IDs.makeOptions(sourceView);

            // Falls back to context-based options when the view yields none.
            if (bundle == null) {
                bundle = IDs.defaultOptions(context);
            }

            try {
                context.startActivity(intent, bundle);
            } catch (ActivityNotFoundException ignored) {
                ToastHelper.INSTANCE.show(context, R.string.error_app_not_available, context, 0);
            } catch (Exception e) {
                ExceptionLogger p = ExceptionLogger.instance;
                p.notifyUser(context, R.string.error_unknown);
                p.reportException(e, null);
            }
        }

        return Unit.INSTANCE;
    }
}
