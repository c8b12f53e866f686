package dralalio.launcher.ui;

import android.view.View;

import app.di.SimpleDialog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/** The okay button of the permission details dialog: it does nothing more than close the dialog. */
final class ViewSuspendLambda implements Function3<SimpleDialog, View, Continuation<? super Unit>, Object> {
    ViewSuspendLambda(Continuation<?> continuation) {
    }

    @Override
    public Object invoke(SimpleDialog dialog, View view, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
