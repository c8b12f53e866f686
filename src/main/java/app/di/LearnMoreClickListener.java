package app.di;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * "Learn more" button of the "notifications are broken" dialog (AutoStartHelper): opens [url]
 * (dontkillmyapp.com) like the message's link does. The third constructor argument is the decompiled
 * suspend lambda's continuation (always null).
 */
public final class LearnMoreClickListener implements Function3<SimpleDialog, View, Continuation<? super Unit>, Object> {
    public final Context context;
    public final String url;

    public LearnMoreClickListener(Context context, String url, Continuation<?> completion) {
        this.context = context;
        this.url = url;
    }

    @Override
    public Object invoke(SimpleDialog dialog, View view, Continuation<? super Unit> continuation) {
        new LinkClickListener(context, url).invoke(view);
        return Unit.INSTANCE;
    }
}
