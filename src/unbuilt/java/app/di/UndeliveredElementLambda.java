/*
 * One-argument callback that runs the stored onCancel handler for the stored element through
 * LazyFactory.checkUndeliveredElement. Any UndeliveredElementException that results goes to
 * Delay.handleCoroutineException with the stored context, so invoke never throws it. It returns
 * the unit instance in every case.
 */
package app.di;

import kotlinx.coroutines.internal.UndeliveredElementException;

@SuppressWarnings("all")
public final class UndeliveredElementLambda extends LambdaBase implements Function1 {
    public final Function1<Object, UnitObject> onCancel;
    public final Object element;
    public final DispatchContext context;

    public UndeliveredElementLambda(Function1<Object, UnitObject> function1, Object obj, DispatchContext dispatchContext) {
        super(1);
        this.onCancel = function1;
        this.element = obj;
        this.context = dispatchContext;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable it = (Throwable) p1;
        {
            Function1<Object, UnitObject> function1 = this.onCancel;
            Object obj = this.element;
            DispatchContext dispatchContext = this.context;
            UndeliveredElementException unclassified = LazyFactory.checkUndeliveredElement(function1, obj, null);
            // A null result means there is nothing to report. Otherwise the exception goes to the
            // context's handler instead of propagating to the caller of invoke.
            if (unclassified != null) {
                Delay.handleCoroutineException(dispatchContext, unclassified);
            }
        }
        return UnitObject.instance;
    }
}
