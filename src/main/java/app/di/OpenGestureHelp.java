/*
 * A three-argument suspend lambda that opens a fixed web page in a custom tab, using the Android
 * context of the SimpleDialog passed as its first argument. The second argument is ignored, and
 * the third is the continuation.
 */
package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class OpenGestureHelp extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object context;

    public OpenGestureHelp(Continuation<? super OpenGestureHelp> completion) {
        super(3, (Continuation) completion);
    }

    @Override public Object invoke(Object obj, Object obj2, Object obj3) {
        // This works on a new instance rather than on this one, and it launches inline instead of
        // through invokeSuspend, so it returns Unit without suspending.
        OpenGestureHelp helper = new OpenGestureHelp((Continuation) obj3);
        helper.context = obj;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        Browser.launchCustomTab(((SimpleDialog) helper.context).context, "https://help.homescreen.example/article/7-gesture-navigation");
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Browser.launchCustomTab(((SimpleDialog) this.context).context, "https://help.homescreen.example/article/7-gesture-navigation");
        return Unit.INSTANCE;
    }
}
