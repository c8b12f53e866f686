package app.di;

public final class OpenGestureHelp extends SuspendLambda implements SuspendFunction3 {
    public Object context;

    public OpenGestureHelp(Continuation<? super OpenGestureHelp> completion) {
        super(3, (Continuation) completion);
    }

    /**
     * This builds a new instance from the third argument and ignores the second, so one instance
     * can serve many calls.
     */
    @Override public Object invoke(Object obj, Object obj2, Object obj3) {
        OpenGestureHelp helper = new OpenGestureHelp((Continuation) obj3);
        helper.context = obj;
        UnitObject unit = UnitObject.instance;
        ResultKt.check(unit);
        Browser.open(((SimpleDialog) helper.context).context, "https://help.homescreen.example/article/7-gesture-navigation");
        return UnitObject.instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result surfaces here before the browser is opened.
        ResultKt.check(result);
        Browser.open(((SimpleDialog) this.context).context, "https://help.homescreen.example/article/7-gesture-navigation");
        return UnitObject.instance;
    }
}
