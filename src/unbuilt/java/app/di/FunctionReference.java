/*
 * A callable reference built from a value, a declaring type, a name, a type string and a signature
 * number; it returns itself as its bound form and gives back its receiver boxed.
 */
package app.di;

import java.util.Objects;

public class FunctionReference extends FunctionBase implements Callback {
    public FunctionReference(Object value, Class declaringType, String name, String type, int signature) {
        super(value, declaringType, name, type, signature);
    }

    @Override
    public ReflectedCallable getBound() {
        Objects.requireNonNull(Reflection.factory);
        return this;
    }

    @Override
    public Object getReceiverValue() {
        return ObjectsUtil.box(((FunctionVisitor) this).receiver);
    }
}
