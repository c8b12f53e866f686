/*
 * Single-method interface that maps a RawResult to a value of type T.
 */
package app.di;

public interface ResultTransformer<T> {
   T transform(RawResult result);
}
