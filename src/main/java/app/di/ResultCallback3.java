/*
 * Callback pair that receives a LoadResult on success or an Exception on failure, each returning a
 * boolean.
 */
package app.di;

public interface ResultCallback3 {
    boolean onSuccess(LoadResult item);
    boolean onError(Exception e);
}
