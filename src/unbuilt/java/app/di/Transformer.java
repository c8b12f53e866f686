/*
 * Single-method interface that maps one Value to a Value.
 */
package app.di;

public interface Transformer {

    Value transform(Value value);
}
