package app.di;

/**
 * Listener that receives a new state.
 */
public interface StateCallback<StateT> {
    /**
     * Receives the state value itself; nothing is returned to the caller.
     */
    void onStateChanged(StateT state);
}
