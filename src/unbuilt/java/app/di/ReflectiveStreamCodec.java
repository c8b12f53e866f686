/*
 * Creates instances by calling a stored Method on a stored target with the requested Class.
 */
package app.di;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveStreamCodec extends AbstractStreamCodec {
    public final Method method;
    public final Object target;

    public ReflectiveStreamCodec(Method method, Object obj) {
        this.method = method;
        this.target = obj;
    }

    @Override
    public <T> T instantiateReflectively(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        // Runs the base class check first, so a class it rejects never reaches the reflective
        // call.
        AbstractStreamCodec.checkInstantiable(cls);
        // Exceptions from Method.invoke are passed to the caller.
        return (T) this.method.invoke(this.target, cls);
    }
}
