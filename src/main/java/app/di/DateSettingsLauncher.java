/*
 * Opens the system date settings screen as a three-argument coroutine lambda. invoke casts its
 * arguments to the dialog and the anchor view, copies them into a fresh instance and runs
 * invokeSuspend on it at once, returning Unit without suspending. invokeSuspend builds the intent
 * and starts it from the dialog's context, with launch options taken from the anchor or from the
 * context. A failed launch shows a toast or is reported; it is not thrown to the caller.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class DateSettingsLauncher extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds the SimpleDialog; invoke sets it before invokeSuspend casts and reads it.
     */
    public Object scope;
    public Object view;

    public DateSettingsLauncher(Continuation<? super DateSettingsLauncher> completion) {
        // The arity of 3 matches the three arguments of Function3.invoke.
        super(3, (Continuation) completion);
    }

    /** The action as AnalyticsRequestHandler names it, before it runs. */
    public DateSettingsLauncher() {
        this(null);
    }

    @Override
    public Object invoke(Object scope, Object view, Object completion) {
        SimpleDialog dialog = (SimpleDialog) scope;
        View anchor = (View) view;
        Continuation continuation = (Continuation) completion;
        // The work runs on a new instance, so the instance that received the call never has its
        // scope or view fields written.
        DateSettingsLauncher launcher = new DateSettingsLauncher(continuation);
        launcher.scope = dialog;
        launcher.view = anchor;
        Unit unit = Unit.INSTANCE;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result holds a failure; invoke passes Unit, so that call goes on.
        ResultKt.throwOnFailure(result);
        ComponentScope dialog = (SimpleDialog) this.scope;
        View anchor = (View) this.view;
        Intent intent = new Intent("android.settings.DATE_SETTINGS");
        final Context context = dialog.context;
        ErrorLogger.applyTaskFlags(intent, false, 1);
        // The launch rectangle comes from the anchor's place on screen; with no anchor the bounds
        // stay null.
        intent.setSourceBounds(anchor != null ? AppUtils.getScreenRect(anchor) : null);
        Bundle viewOptions = ActivityOptionsHelper.makeOptions(anchor);
        // When the anchor yields no options bundle, default options built from the context are
        // used instead.
        if (viewOptions == null) {
            viewOptions = ActivityOptionsHelper.defaultOptions(context);
        }
        Bundle options = viewOptions;
        try {
            context.startActivity(intent, options);
        } catch (ActivityNotFoundException unused) {
            ToastUtils.showToast(context, dralalio.launcher.R.string.error_app_not_available, context, 0);
        } catch (Exception e) {
            ExceptionLogger logger = ExceptionLogger.INSTANCE;
            logger.notifyUser(context, dralalio.launcher.R.string.error_unknown);
            logger.reportException(e, null);
        }
        return Unit.INSTANCE;
    }
}
