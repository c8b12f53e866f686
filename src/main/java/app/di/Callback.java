package app.di;

public interface Callback {
    /**
     * This is invoked once the work it is registered for completes.
     */
    void onComplete();
}
