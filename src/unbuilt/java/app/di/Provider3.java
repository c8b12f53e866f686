package app.di;

public interface Provider3<T> {

    /**
     * Gets a value
     *
     * @return the value provided by the provider
     */
    T get();
}
