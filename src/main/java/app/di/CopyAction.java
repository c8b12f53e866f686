/*
 * Copies a fixed string to the clipboard and confirms with a toast, acting as a three-argument
 * suspend callback that takes a dialog, a view and a continuation.
 */
package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import dralalio.launcher.R;

public final class CopyAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object scope;
    public final String text;

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        SimpleDialog simpleDialog = (SimpleDialog) o;
        View view = (View) o1;
        Continuation continuation = (Continuation) o2;
        // Each call builds a fresh instance tied to the continuation, stores the dialog as its
        // scope and runs the body at once, without suspending.
        CopyAction copyAction = new CopyAction(this.text, continuation);
        copyAction.scope = simpleDialog;
        Unit unit = Unit.INSTANCE;
        copyAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the incoming result holds a failure.
        ResultKt.throwOnFailure(object);
        Context context = ((SimpleDialog) this.scope).context;
        String string = this.text;
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(string, string));
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, R.string.dialog_debug_copied_text_confirmation, 0).show();
        return Unit.INSTANCE;
    }

    public CopyAction(String string, Continuation continuation) {
        super(3, continuation);
        this.text = string;
    }
}
