/*
 * Runs a stored call later: when execute is called, it passes the payload's current value, cast to
 * Payload, to the owner's handler together with the owner.
 */
package app.di;

public final class DeferredCall extends ScheduledAction {

    public final ActionOwner owner;
    public final ViewRef payload;

    public DeferredCall(String name, boolean flag, ActionOwner actionOwner, ViewRef viewRef) {
        super(name, flag);
        this.owner = actionOwner;
        this.payload = viewRef;
    }

    @Override
    public long execute() {
        // The payload's value is read when execute runs, not when the call is created. A value
        // that is not a Payload throws ClassCastException here.
        this.owner.handler.perform(this.owner, (Payload) this.payload.value);
        // Always returns -1L.
        return -1L;
    }
}
