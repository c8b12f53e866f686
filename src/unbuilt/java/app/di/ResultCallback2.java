/*
 * A callback that receives a ResultHolder for a value of type T.
 */
package app.di;

public interface ResultCallback2<T> {
    void onResult(ResultHolder<T> callback);
}
