/*
 * Opens the system notification settings screen from a dialog's positive action, as a
 * three-argument suspend lambda. invoke takes the dialog, the anchor view and a continuation,
 * copies them into a fresh instance and runs invokeSuspend at once. invokeSuspend builds and
 * launches the settings intent, shows a message if the launch fails, and then logs the
 * positive-button event.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.Objects;

public final class OpenNotificationSettingsAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Hold the dialog and view passed to invoke; invokeSuspend reads them back, so both must be
     * set before it runs.
     */
    public Object context;
    public Object anchorView;
    public final NotificationAccessManager settings;

    public OpenNotificationSettingsAction(NotificationAccessManager notificationAccessManager, Continuation<? super OpenNotificationSettingsAction> continuation) {
        super(3, (Continuation) continuation);
        this.settings = notificationAccessManager;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        SimpleDialog simpleDialog = (SimpleDialog) obj;
        View view = (View) obj2;
        Continuation continuation = (Continuation) obj3;
        // A new instance per call keeps one invocation's stored arguments apart from another's.
        OpenNotificationSettingsAction openNotificationSettingsAction = new OpenNotificationSettingsAction(this.settings, continuation);
        openNotificationSettingsAction.context = simpleDialog;
        openNotificationSettingsAction.anchorView = view;
        Unit unitObject = Unit.INSTANCE;
        // Runs the body synchronously; its result is ignored and Unit is returned.
        openNotificationSettingsAction.invokeSuspend(unitObject);
        return unitObject;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ComponentScope scope = (SimpleDialog) this.context;
        View view = (View) this.anchorView;
        NotificationDotsController.Companion companion = NotificationDotsController.Companion;
        Context context = scope.context;
        Objects.requireNonNull(companion);
        Intent intent = new Intent("android.settings.NOTIFICATION_SETTINGS");
        // Points the intent at the notification badging entry and sets its task flags before
        // launch.
        ErrorLogger.withFragmentArgs(intent, "notification_badging");
        ErrorLogger.applyTaskFlags(intent, false, 1);
        // Without a view the intent carries no source bounds.
        intent.setSourceBounds(view != null ? AppUtils.getScreenRect(view) : null);
        ActivityOptionsHelper activityOptionsHelper = ActivityOptionsHelper.INSTANCE;
        Bundle options = activityOptionsHelper.makeOptions(view);
        // Fall back to default launch options when the view gives none
        Bundle launchOptions = options == null ? activityOptionsHelper.defaultOptions(context) : options;
        try {
            context.startActivity(intent, launchOptions);
        } catch (ActivityNotFoundException e) {
            // A Toast duration of 0 is the short length.
            Toast.makeText(context, dralalio.launcher.R.string.error_app_not_available, 0).show();
        } catch (Exception e) {
            ExceptionLogger exceptionLogger = ExceptionLogger.instance;
            exceptionLogger.notifyUser(context, dralalio.launcher.R.string.error_unknown);
            exceptionLogger.reportException(e, null);
        }
        // Logged after the try block, so the event is recorded whether or not the launch
        // succeeded.
        this.settings.getRouter().logEvent("notif_badging_dialog_positive", null);
        return Unit.INSTANCE;
    }
}
