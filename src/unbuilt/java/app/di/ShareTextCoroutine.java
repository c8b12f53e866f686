/*
 * Shares text through the system chooser when run as a three-argument suspend function from a
 * dialog. invoke ignores the dialog and view arguments. It builds a fresh instance bound to the
 * given continuation and runs that instance's body at once. invokeSuspend sends an ACTION_SEND
 * plain-text intent carrying the subject and text, with the subject as the chooser title.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ShareTextCoroutine extends SuspendLambda
implements SuspendFunction3 {
    public final Context context;
    public final String text;
    public final String subject;

    public ShareTextCoroutine(Context context, String text, String subject,
                              CoroutineContinuation<? super ShareTextCoroutine> completion) {
        // Arity 3 matches the dialog, view and continuation arguments of invoke.
        super(3, (CoroutineContinuation) completion);
        this.context = context;
        this.text = text;
        this.subject = subject;
    }

    @Override
    public Object invoke(Object dialogArg, Object viewArg, Object completionArg) {
        SimpleDialog simpleDialog = (SimpleDialog)dialogArg;
        View view = (View)viewArg;
        CoroutineContinuation completion = (CoroutineContinuation)completionArg;
        // The copy carries the new completion but reuses this instance's context, text and subject
        // unchanged.
        ShareTextCoroutine coroutine = new ShareTextCoroutine(this.context, this.text, this.subject, completion);
        UnitObject unit = UnitObject.instance;
        coroutine.invokeSuspend(unit);
        // The body runs synchronously here, so Unit is returned only after the chooser has been
        // started or the error has been logged.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        Context context = this.context;
        String text = this.text;
        String subject = this.subject;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // The subject is used both as an extra for the receiving app and as the chooser's title.
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", text);
        try {
            // The chooser intent is started with extra flags and with activity options built for
            // this context.
            context.startActivity(Intent.createChooser(intent, subject).addFlags(268484608), ActivityOptionsHelper.INSTANCE.makeOptions(context));
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            // A missing handler activity is handed to ErrorLogger instead of being thrown, so the
            // share silently ends with Unit.
            ErrorLogger.reportError(activityNotFoundException, context, null, 2);
        }
        return UnitObject.instance;
    }
}
