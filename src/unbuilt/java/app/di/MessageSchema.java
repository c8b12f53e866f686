/*
 * Operations a schema performs on untyped message objects: compare, hash, merge, clear, create,
 * check initialization, write to a CodedWriter, size and parse bytes.
 */
package app.di;

public interface MessageSchema<T> {
    boolean areEqual(Object x0, Object x1);
    void mergeFrom(Object x0, Object x1);
    void clear(Object x0);
    int hashOf(Object x0);
    void writeTo(Object x, CodedWriter x1);
    Object newInstance();
    boolean isInitialized(Object x0);
    void parseFrom(Object x, byte[] x1, int x2, int x3, RegistryLite x4);
    int getSerializedSize(Object x0);
}
