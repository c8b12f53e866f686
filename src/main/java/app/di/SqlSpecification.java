/*
 * Declares an in-memory match test alongside a method that produces query text.
 */
package app.di;

public interface SqlSpecification<T> extends Queryable {
    boolean matches(Object item);

    String createQuery();
}
