/*
 * Abstract set of operations on opaque objects: creating, merging, counting, sizing, iterating
 * elements, setting offsets and handling references; subclasses supply all behaviour.
 */
package app.di;

public abstract class ValueAccessor {
    public abstract void clearReference(Object obj);

    public abstract int countOf(Object obj);

    public abstract void forEachElement(Object obj, ElementSink sink);

    public abstract Object getReference(Object obj);

    public abstract Object mergeValues(Object obj, Object obj2);

    public abstract Object newInstance();

    public abstract void closeResource(Object instance, Object remaining);

    public abstract void setOffset(Object obj, int i, long j);

    public abstract int sizeOf(Object obj);
}
