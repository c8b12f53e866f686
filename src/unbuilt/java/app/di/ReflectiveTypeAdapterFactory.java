/*
 * Builds a Gson-style reflective codec for plain classes. create walks the class and its
 * superclasses and binds each included field under its JSON names into an ordered map. It hands
 * that map, with an object constructor, to ReflectiveAdapter. The adapter reads a JSON object by
 * first constructing the instance and then looking up each name in the map; it writes by emitting
 * every bound field that agrees to be written. includeField decides, for each direction, which
 * fields are bound, using the excluder's class checks, the field modifiers and the strategies.
 */
package app.di;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * The accessor is always ReflectionAccessor.INSTANCE; only the other four collaborators come
     * from the constructor.
     */
    public final ReflectionAccessor accessorFactory;
    public final ConstructorConstructor constructorConstructor;
    public final Excluder excluder;
    public final FieldNamingStrategy fieldNamingPolicy;
    public final JsonAdapterBindingFactory jsonAdapterBindingFactory;

    /**
     * Codec that fills a newly constructed object from JSON names and writes it back, using the
     * name-to-field map built by create.
     */
    public static final class ReflectiveAdapter<T> extends Codec<T> {
        /**
         * Insertion-ordered map from each JSON name, primary or alternate, to its bound field.
         */
        public final Map<String, BoundField> boundFields;
        public final ObjectConstructor<T> constructor;

        public ReflectiveAdapter(ObjectConstructor<T> constructor, Map<String, BoundField> map) {
            this.constructor = constructor;
            this.boundFields = map;
        }

        @Override
        public T read(ValueReader valueReader) {
            // 9 is the reader's null token
            if (valueReader.peek() == 9) {
                valueReader.nextNull();
                return null;
            }
            // The object is created before any names are read, so an empty JSON object yields an
            // instance holding only constructor-set values.
            T construct = this.constructor.construct();
            try {
                valueReader.beginObject();
                while (valueReader.hasNext()) {
                    String nextName = valueReader.nextName();
                    // Unknown names, and fields excluded from deserialization, are skipped rather
                    // than failing, so extra JSON keys are tolerated.
                    BoundField boundField = this.boundFields.get(nextName);
                    if (boundField != null && boundField.deserialized) {
                        boundField.readIntoField(valueReader, construct);
                    } else {
                        valueReader.skipValue();
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            } catch (IllegalStateException e2) {
                throw new JsonSyntaxException(e2);
            }
            valueReader.endObject();
            return construct;
        }

        @Override
        public void write(ValueWriter valueWriter, T t) throws IOException {
            // A null value writes a JSON null instead of an empty object.
            if (t == null) {
                valueWriter.nullValue();
                return;
            }
            valueWriter.beginObject();
            try {
                // Names are written in map order: subclass fields first, then superclass fields.
                // Each bound field decides through shouldWrite whether it appears.
                for (BoundField boundField : this.boundFields.values()) {
                    if (boundField.shouldWrite(t)) {
                        valueWriter.name(boundField.name);
                        boundField.writeField(valueWriter, t);
                    }
                }
                valueWriter.endObject();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * One JSON name bound to a field, with flags for whether it takes part in writing (serialized)
     * and in reading (deserialized).
     */
    public static abstract class BoundField {
        public final boolean deserialized;
        public final String name;
        public final boolean serialized;

        public abstract void readIntoField(ValueReader valueReader, Object obj) throws IllegalAccessException;

        public abstract void writeField(ValueWriter valueWriter, Object obj) throws IOException, IllegalAccessException;

        public BoundField(String str, boolean z, boolean z2) {
            this.name = str;
            this.serialized = z;
            this.deserialized = z2;
        }

        public abstract boolean shouldWrite(Object obj) throws IllegalAccessException;
    }

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingStrategy, Excluder excluder, JsonAdapterBindingFactory jsonAdapterBindingFactory) {
        ReflectionAccessor reflectionAccessor = ReflectionAccessor.INSTANCE;
        this.accessorFactory = reflectionAccessor;
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingStrategy;
        this.excluder = excluder;
        this.jsonAdapterBindingFactory = jsonAdapterBindingFactory;
    }

    @Override
    public <T> Codec<T> create(Gson gson, TypeToken<T> typeToken) {
        TypeToken currentToken = typeToken;
        Class cls = typeToken.rawType;
        // Only primitive classes fail this check. Returning null tells the caller that this
        // factory does not handle the type.
        if (!Object.class.isAssignableFrom(cls)) {
            return null;
        }
        ObjectConstructor<T> objectConstructor = this.constructorConstructor.get(typeToken);
        Map<String, BoundField> boundFields = new LinkedHashMap<>();
        // Interfaces get an adapter with no bound fields.
        if (!cls.isInterface()) {
            Type type = typeToken.type;
            Class cls2 = cls;
            // Walks from the requested class up through each superclass until Object, so inherited
            // fields are bound too.
            while (cls2 != Object.class) {
                for (Field field : cls2.getDeclaredFields()) {
                    // Inclusion is checked separately for writing (true) and for reading (false).
                    // A field is bound if either direction wants it.
                    boolean includeField = includeField(field, true);
                    boolean includeField2 = includeField(field, false);
                    if (includeField || includeField2) {
                        this.accessorFactory.makeAccessible(field);
                        // Resolves the field's generic type against the current token. A field
                        // declared as a type variable in a generic superclass therefore gets the
                        // subclass's actual type argument.
                        Type resolve = AtAGlanceInfo.resolve(currentToken.type, cls2, field.getGenericType());
                        SerializedName serializedName = field.getAnnotation(SerializedName.class);
                        List<String> fieldNames;
                        // Without the annotation, the naming strategy gives the single name. With
                        // it, the value is the primary name, followed by any alternates.
                        if (serializedName == null) {
                            fieldNames = Collections.singletonList(this.fieldNamingPolicy.translateName(field));
                        } else {
                            String value = serializedName.value();
                            String[] alternate = serializedName.alternate();
                            if (alternate.length == 0) {
                                fieldNames = Collections.singletonList(value);
                            } else {
                                ArrayList<String> arrayList = new ArrayList<>(alternate.length + 1);
                                arrayList.add(value);
                                for (String str : alternate) {
                                    arrayList.add(str);
                                }
                                fieldNames = arrayList;
                            }
                        }
                        int size = fieldNames.size();
                        BoundField boundField2 = null;
                        int i = 0;
                        // Binds every name of the field to its own bound field; alternate names
                        // are used for reading only.
                        while (i < size) {
                            String str = fieldNames.get(i);
                            // only the primary name is serialized
                            boolean z2 = i != 0 ? false : includeField;
                            TypeToken typeToken2 = new TypeToken(resolve);
                            Class<?> cls3 = typeToken2.rawType;
                            boolean z3 = cls3 instanceof Class;
                            boolean z4 = z3 && cls3.isPrimitive();
                            JsonAdapterBinding jsonAdapterBinding = field.getAnnotation(JsonAdapterBinding.class);
                            Codec<?> create;
                            // A field annotation supplies its own codec, which z flags. Otherwise
                            // the codec is looked up from Gson for the resolved type.
                            if (jsonAdapterBinding != null) {
                                create = this.jsonAdapterBindingFactory.create(this.constructorConstructor, gson, typeToken2, jsonAdapterBinding);
                            } else {
                                create = null;
                            }
                            boolean z = create != null;
                            if (create == null) {
                                create = gson.getAdapter(typeToken2);
                            }
                            // put returns any field already bound to that name. The first such
                            // clash is kept in boundField2, even if later names are free.
                            BoundField previous = boundField2;
                            boundField2 = boundFields.put(str, new ReflectiveBoundField(this, str, z2, includeField2, field, z, create, gson, typeToken2, z4));
                            if (previous != null) {
                                boundField2 = previous;
                            }
                            i++;
                        }
                        // A clash ends creation. Example: a subclass field and a superclass field
                        // are both named id. The superclass put returns the subclass binding, and
                        // this throws naming id.
                        if (boundField2 != null) {
                            throw new IllegalArgumentException(type + " declares multiple JSON fields named " + boundField2.name);
                        }
                    }
                }
                // Moves to the superclass, resolving its generic type against the current token so
                // type arguments carry up the chain.
                currentToken = new TypeToken(AtAGlanceInfo.resolve(currentToken.type, cls2, cls2.getGenericSuperclass()));
                cls2 = currentToken.rawType;
            }
        }
        return new ReflectiveAdapter<>(objectConstructor, boundFields);
    }

    /**
     * Returns whether field takes part in writing (z true) or in reading (z false).
     */
    public boolean includeField(Field field, boolean z) {
        List<TypeMatcher> list;
        Excluder excluder = this.excluder;
        Class<?> cls = field.getType();
        boolean z2 = true;
        // A field whose type is excluded, in general or for this direction, is never bound.
        if (excluder.excludesClass(cls) || excluder.excludesClassFor(cls, z)) {
            return false;
        }
        // 136 = static | transient
        if (!((field.getModifiers() & 136) != 0) && !field.isSynthetic() && !excluder.excludesClass(field.getType())) {
            // Only here can z2 become false. Static, transient, synthetic or excluded-type fields
            // skip this block and return false; for example, a transient int field has the 128 bit
            // set and is left out.
            if (z) {
                list = excluder.serializationStrategies;
            } else {
                list = excluder.deserializationStrategies;
            }
            // Any strategy for this direction that accepts the field's ConfigService wrapper
            // excludes the field. An empty list adds no further exclusions.
            if (!list.isEmpty()) {
                ConfigService configService = new ConfigService(field);
                Iterator<TypeMatcher> it = list.iterator();
                while (it.hasNext()) {
                    if (it.next().acceptsType(configService)) {
                        return false;
                    }
                }
            }
            z2 = false;
        }
        return !z2;
    }
}
