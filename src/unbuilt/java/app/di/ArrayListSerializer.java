/*
 * Serializes lists with kotlinx.serialization's collection serializer contract, using an ArrayList
 * as the mutable builder while decoding. The base class drives the calls: builder creates the
 * list, ensureCapacity and insert fill it, and toResult hands back that same list. For encoding,
 * collectionSize and collectionIterator accept any Collection. The descriptor wraps the element
 * serializer's descriptor.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListSerializer<E> extends CollectionSerializer {
    public final SerialDescriptor descriptor;

    public ArrayListSerializer(KSerializer<E> elementSerializer) {
        super(elementSerializer, null);
        descriptor = new ArrayListDescriptor(elementSerializer.getDescriptor());
    }

    @Override
    public void ensureCapacity(Object builder, int size) {
        ((ArrayList) builder).ensureCapacity(size);
    }

    @Override
    public void insert(Object builder, int index, Object element) {
        ((ArrayList) builder).add(index, element);
    }

    @Override
    public Object builder() {
        return new ArrayList<>();
    }

    @Override
    public int builderSize(Object builder) {
        return ((ArrayList) builder).size();
    }

    @Override
    public int collectionSize(Object collection) {
        return ((Collection) collection).size();
    }

    @Override
    public Object toResult(Object builder) {
        // The builder is already the final list, so it is returned without copying.
        return builder;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Iterator collectionIterator(Object collection) {
        return ((Collection) collection).iterator();
    }

    // Reuses the list when it already is an ArrayList, otherwise copies it
    @Override
    public Object toBuilder(Object collection) {
        List list = (List) collection;
        ArrayList arrayList;
        if (list instanceof ArrayList) {
            arrayList = (ArrayList) list;
        } else {
            arrayList = null;
        }
        // When the given list is an ArrayList, the returned builder is that same instance, so
        // changes to the builder show up in it.
        return arrayList == null ? new ArrayList<>(list) : arrayList;
    }
}
