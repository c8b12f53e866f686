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

public final class OpenAccessibilitySettingsLambda extends CoroutineBlock implements ThreeArgFunction {
    public final LockScreenController lockState;
    public Object sourceView;

    public OpenAccessibilitySettingsLambda(LockScreenController lockState, CoroutineCallback<? super OpenAccessibilitySettingsLambda> continuation) {
        super(3, continuation);
        this.lockState = lockState;
    }

    @Override
    public Object invoke(Object receiver, Object view, Object continuation) {
        OpenAccessibilitySettingsLambda f = new OpenAccessibilitySettingsLambda(this.lockState, (CoroutineCallback) continuation);
        f.sourceView = view;
        UnitValue unit = UnitValue.instance;
        f.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);

        View sourceView = (View) this.sourceView;

        // Turning the lock screen action on comes first, so the preference is already set even if
        // the settings screen later fails to open.
        if (!this.lockState.readActionEnabled()) {
            PreferenceUtils.putBooleanPref(this.lockState.preferences, "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED", true);
        }

        if (this.lockState.workaround) {
            SharedPreferences.Editor editor = this.lockState.preferences.edit();
            // Writes the negation of the current flag, which inside this branch is always false,
            // switching the workaround off.
            editor.putBoolean("dralalio.launcher.key.USE_LOCK_SCREEN_WORKAROUND", !this.lockState.workaround);
            editor.apply();
        }

        // Settings open only when the accessibility service is not yet enabled; otherwise the call
        // just updates the two preferences.
        if (!this.lockState.isAccessibilityServiceEnabled()) {
            Context context = this.lockState.context;
            String fwdComponentName = new ComponentName(context, LockScreenService.class).flattenToString();

            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            // Points the accessibility settings at this app's LockScreenService by its flattened
            // component name.
            ErrorLogger.withFragmentArgs(intent, fwdComponentName);
            ErrorLogger.applyTaskFlags(intent, false, 1);

            Rect rect;

            // Without a source view no bounds or scale-up animation can be taken, so a default
            // option bundle is used instead.
            if (sourceView != null) {
                rect = AppUtils.getScreenRect(sourceView);
            } else {
                rect = null;
            }

            intent.setSourceBounds(rect);

            AnimInterpolators IDs = AnimInterpolators.instance;

            Bundle bundle = IDs.makeSourceOptions(sourceView);

            if (bundle == null) {
                bundle = IDs.makeDefaultOptions(context);
            }

            try {
                context.startActivity(intent, bundle);
            } catch (ActivityNotFoundException ignored) {
                ToastHelper.show(context, R.string.error_app_not_available, context, 0);
            } catch (Exception e) {
                ErrorLog p = ErrorLog.instance;
                p.notifyUser(context, R.string.error_unknown);
                p.reportException(e, null);
            }
        }

        return UnitValue.instance;
    }
}
