/*
 * Callback that receives one result of the type parameter.
 */
package app.di;

public interface ResultCallback<ResultT> {
    void onResult(ResultT result);
}
