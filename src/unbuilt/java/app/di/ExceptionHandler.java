/*
 * A context element for failures: onFailure receives the DispatchContext and the Throwable, and
 * ExceptionHandlerHolder.INSTANCE serves as its typed key.
 */
package app.di;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends DispatchContext.Element {

    public final class ExceptionHandlerHolder implements DispatchContext.Key<ExceptionHandler> {
        public static final ExceptionHandlerHolder INSTANCE = new ExceptionHandlerHolder();
    }

    void onFailure(DispatchContext dispatchContext, Throwable th) throws IllegalAccessException, InvocationTargetException;
}
