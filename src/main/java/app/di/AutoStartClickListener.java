package app.di;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * Button of the "notifications are broken" dialog (AutoStartHelper): opens the device maker's
 * auto-start settings screen. The third constructor argument is the decompiled suspend lambda's
 * continuation (always null).
 */
public final class AutoStartClickListener implements Function3<SimpleDialog, View, Continuation<? super Unit>, Object> {
    public final Intent intent;
    public final Context context;

    public AutoStartClickListener(Intent intent, Context context, Continuation<?> completion) {
        this.intent = intent;
        this.context = context;
    }

    @Override
    public Object invoke(SimpleDialog dialog, View view, Continuation<? super Unit> continuation) {
        try {
            context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | SecurityException e) {
            ErrorLogger.Companion.logException(e, null);
        }
        return Unit.INSTANCE;
    }
}
