/*
 * Suspension state for IconAssistantController.loadIcon. It holds the resume label, the last
 * result and the controller, and each resume calls loadIcon again with this object.
 */
package app.di;

public final class SuspendContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public boolean started;
    public final IconAssistantController scope;

    public SuspendContinuation2(IconAssistantController scope, Continuation<? super SuspendContinuation2> completion) {
        super(completion);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit makes label negative while keeping its low 31 bits, so 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return IconAssistantController.loadIcon(this.scope, this);
    }
}
