/*
 * Suspend lambda that starts the activity for an Intent from a Context, with an optional View as
 * the launch source. invoke builds a fresh instance for the given continuation, stores the view in
 * it, runs invokeSuspend at once and returns UnitObject.instance. invokeSuspend applies task
 * flags, sets the source bounds from the view, picks an options bundle and starts the activity. A
 * missing activity shows a toast; any other exception notifies the user and is reported.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

public final class StartActivityAction extends SuspendLambda implements SuspendFunction3 {
    public Object view;
    public final Intent intent;
    public final Context context;

    public StartActivityAction(Intent intent, Context context, Continuation<? super StartActivityAction> continuation) {
        super(3, continuation);
        this.intent = intent;
        this.context = context;
    }

    @Override
    public Object invoke(Object dialog, Object target, Object completion) {
        SimpleDialog simpleDialog = (SimpleDialog) dialog;
        View view = (View) target;
        Continuation continuation = (Continuation) completion;
        // A new instance per call keeps the view per invocation, and the view is stored before
        // invokeSuspend reads it.
        StartActivityAction startActivityAction = new StartActivityAction(this.intent, this.context, continuation);
        startActivityAction.view = view;
        UnitObject unitObject = UnitObject.instance;
        startActivityAction.invokeSuspend(unitObject);

        return unitObject;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        View view = (View) this.view;
        Intent intent = this.intent;
        Context context = this.context;
        Rect rect = null;
        ColorUtils.applyTaskFlags(intent, false, 1);
        // With a null view, the source bounds are set to null.
        if (view != null) {
            rect = AppUtils.getScreenRect(view);
        }
        intent.setSourceBounds(rect);
        ActivityOptionsHelper activityOptionsHelper = ActivityOptionsHelper.instance;
        Bundle bundle = activityOptionsHelper.createOptionsBundle(view);
        // When no bundle is built for the view, default options from the context are used.
        if (bundle == null) {
            bundle = activityOptionsHelper.createDefaultOptions(context);
        }
        try {
            context.startActivity(intent, bundle);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, dralalio.launcher.R.string.error_app_not_available, context, 0);
        } catch (Exception e) {
            ExceptionLogger exceptionLogger = ExceptionLogger.instance;
            exceptionLogger.notifyUser(context, dralalio.launcher.R.string.error_unknown);
            exceptionLogger.reportException(e, null);
        }
        UnitObject unitObject = UnitObject.instance;
        return unitObject;
    }

}
