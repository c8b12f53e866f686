package app.di;

// Forwards every change event to the owner's refresh.
public final class ChangeListenerAdapter implements ListenerHost.ChangeListener {
    public final ListenerHost owner;

    public ChangeListenerAdapter(ListenerHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(ListenerEvent event) {
        // The event's contents are ignored; every event causes the same refresh.
        owner.refresh();
    }
}
