package app.di;

/***
 * Interface for listener callbacks.
 */
public interface ResultConsumer<T> {
    /**
     * Called back with the result.
     */
    void accept(T value);
}
