package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Closing button of the "notifications are broken" dialog (AutoStartHelper): closes the dialog, then
 * runs the caller's [onDismiss]. The second constructor argument is the decompiled suspend lambda's
 * continuation (always null).
 */
public final class DialogDismissAction implements Function3<SimpleDialog, View, Continuation<? super Unit>, Object> {
    public final Function0<Unit> onDismiss;

    public DialogDismissAction(Function0<Unit> onDismiss, Continuation<?> completion) {
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(SimpleDialog dialog, View view, Continuation<? super Unit> continuation) {
        dialog.dismiss();
        onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
