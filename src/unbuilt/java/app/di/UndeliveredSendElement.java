/*
 * A channel send element that also carries a handler for elements that never reach a receiver. A
 * successful removal runs that handler on the element. Any exception it raises is caught and
 * passed to undelivered-element handling along with the continuation's context.
 */
package app.di;

import kotlinx.coroutines.internal.UndeliveredElementException;

public final class UndeliveredSendElement<E> extends SendElement<E> {
    public final Function1<E, UnitObject> onUndeliveredElement;

    public UndeliveredSendElement(E element, CancellableContinuation<? super UnitObject> cont,
            Function1<? super E, UnitObject> onUndeliveredElement) {
        super(element, cont);
        this.onUndeliveredElement = (Function1<E, UnitObject>) onUndeliveredElement;
    }

    @Override
    public void callUndeliveredHandler() {
        Function1<E, UnitObject> handler = this.onUndeliveredElement;
        E element = this.element;
        DispatchContext dispatchContext = this.cont.getContext();
        // Returns null when the handler completes normally, so the report below happens only on
        // failure.
        UndeliveredElementException undeliveredElementException = LazyFactory.catchUndelivered(handler, element, null);
        if (undeliveredElementException != null) {
            CoroutineExceptions.handleUndelivered(dispatchContext, undeliveredElementException);
        }
    }

    @Override
    public boolean remove() {
        // Only a successful base removal triggers the handler. A failed one returns false without
        // touching the element.
        if (!super.remove()) {
            return false;
        }
        this.callUndeliveredHandler();
        return true;
    }
}
