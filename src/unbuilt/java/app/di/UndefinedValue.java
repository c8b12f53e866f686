/*
 * Implements the undefined script value: it converts to itself, to false and to NaN, reports the
 * type name "undefined" and has no iterator. Every function call on it is rejected with an
 * exception, and any two instances are equal.
 */
package app.di;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a scripting value that has not been defined or returned by a script.
 */
public final class UndefinedValue implements JsValue {

    @Override
    public final JsValue toUndefined() {
        // Returns the shared constant rather than this instance.
        return JsValue.UNDEFINED;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final JsValue callFunction(String name, ScriptContext context, List args) {
        // For the name "push" the message reads "Undefined has no function push".
        throw new IllegalStateException(String.format(
                "Undefined has no function %s",
                name
        ));
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final String getTypeName() {
        return "undefined";
    }

    @Override
    public final Iterator<Object> getIterator() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        return other instanceof UndefinedValue;
    }
}
