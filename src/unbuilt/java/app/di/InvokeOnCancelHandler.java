/*
 * Adapts a function of a Throwable to a CancelHandler. Both invoke overloads pass the throwable
 * straight to the wrapped function, and the Object form returns UnitObject.instance.
 */
package app.di;

public final class InvokeOnCancelHandler extends CancelHandler {
    public final Function1<Throwable, UnitObject> handler;

    public InvokeOnCancelHandler(Function1<? super Throwable, UnitObject> function1) {
        this.handler = (Function1<Throwable, UnitObject>) function1;
    }

    @Override
    public void invoke(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.handler.invoke(th);
        return UnitObject.instance;
    }

    @Override
    public String toString() {
        // Gives InvokeOnCancel[HandlerClass@hex], using the handler's simple class name and this
        // wrapper's hex address.
        return StringBuilderFactory.newBuilder("InvokeOnCancel[")
                .append(UtilKt.getClassSimpleName(this.handler)).append('@')
                .append(UtilKt.getHexAddress(this)).append(']').toString();
    }
}
