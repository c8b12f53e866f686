/*
 * Base class for one object that is a kotlinx.serialization Decoder and Encoder and also looks up
 * values by class. On the reading side, each decodeXxxElement call ignores the descriptor and
 * index and goes to the matching plain decode call. Boolean, char, float, double, string and
 * collection-size reads throw unless a subclass overrides them. On the writing side, each
 * encodeXxxElement call first runs beginElement and then the subclass's plain encode call. Nested
 * structures and inline values return this same instance, so a single object holds the state for
 * every nesting level.
 */
package app.di;

import android.annotation.SuppressLint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;

import app.di.Ll8MIWSPdWCdI79uEREPOqxzdYDP;
import app.di.ab9KH8q2h6fviFlGeyMHuglJS;
import app.di.qgH30urLfNKIZ03FQmHePv;
import app.di.ucGLw66nPdTd7RrV4JIVUjWh;
import app.di.vFQVK7t72vgJPx4p;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@SuppressLint("AddedAbstractMethod")
public abstract class AbstractStreamCodec implements ab9KH8q2h6fviFlGeyMHuglJS, Decoder, vFQVK7t72vgJPx4p, Encoder, NestedEncoder {

    public static AbstractStreamCodec instance;

    public AbstractStreamCodec() {
    }

    /**
     * The argument is never read. Neither constructor sets any state.
     */
    public AbstractStreamCodec(Object ignored) {
    }

    public abstract Ll8MIWSPdWCdI79uEREPOqxzdYDP getContext();

    /**
     * Always throws SerializationException naming the runtime class. It returns Object so the
     * typed decoders below can cast its result, but that cast is never reached.
     */
    public Object unsupportedUntyped() {
        throw new SerializationException(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(getClass()) + " can't retrieve untyped values");
    }

    @Override
    public boolean decodeBoolean() {
        // Goes to unsupportedUntyped, so a subclass must override this to read booleans. The same
        // applies to char, float, double, string and collection size.
        return (boolean) unsupportedUntyped();
    }

    @Override
    public abstract byte decodeByte();

    @Override
    public abstract short decodeShort();

    @Override
    public char decodeChar() {
        return (char) unsupportedUntyped();
    }

    @Override
    public abstract int decodeInt();

    @Override
    public abstract long decodeLong();

    @Override
    public float decodeFloat() {
        return (float) unsupportedUntyped();
    }

    @Override
    public double decodeDouble() {
        return (double) unsupportedUntyped();
    }

    @Override
    public String decodeString() {
        return (String) unsupportedUntyped();
    }

    @Override
    public int decodeElementIndex(SerialDescriptor descriptor) {
        // -1 is the library's DECODE_DONE value, so unless this is overridden a structure read
        // through this base reports no elements.
        return -1;
    }

    @Override
    public <T> T decodeSerializableValue(ValueSerializer<? extends T> deserializer) {
        // Hands control to the deserializer, which then calls back into this object's decode
        // methods.
        return deserializer.deserialize(this);
    }

    @Override
    public boolean supportsNullValues() {
        // Because this returns true, decodeNullableSerializableElement takes the
        // decodeSerializableValue branch unless a subclass returns false here.
        return true;
    }

    @Override
    public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        // No element read looks at the descriptor or index; values are taken in stream order from
        // the plain decoders.
        return decodeBoolean();
    }

    @Override
    public byte decodeByteElement(SerialDescriptor descriptor, int index) {
        return decodeByte();
    }

    @Override
    public short decodeShortElement(SerialDescriptor descriptor, int index) {
        return decodeShort();
    }

    @Override
    public char decodeCharElement(SerialDescriptor descriptor, int index) {
        return decodeChar();
    }

    @Override
    public int decodeIntElement(SerialDescriptor descriptor, int index) {
        return decodeInt();
    }

    @Override
    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        return decodeLong();
    }

    @Override
    public float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return decodeFloat();
    }

    @Override
    public double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        return decodeDouble();
    }

    @Override
    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        return decodeString();
    }

    @Override
    public <T> T decodeSerializableElement(SerialDescriptor descriptor, int index, ValueSerializer<? extends T> deserializer, T previousValue) {
        // previousValue is dropped, so a repeated element replaces the earlier value instead of
        // merging with it.
        return decodeSerializableValue(deserializer);
    }

    @Override
    public <T> T decodeNullableSerializableElement(SerialDescriptor descriptor, int index, ValueSerializer<? extends T> deserializer, T previousValue) {
        // The result is null only when both tests fail. For example, with a non-nullable
        // descriptor and supportsNullValues overridden to false, decodeNull supplies null cast to
        // T.
        return (deserializer.getDescriptor().isNullable() || supportsNullValues()) ? decodeSerializableValue(deserializer) : (T) decodeNull();
    }

    @Override
    public Decoder decodeInline(SerialDescriptor descriptor) {
        // Returns this, so an inline value is read from the same position and state as its parent.
        return this;
    }

    @Override
    public boolean decodeNotNullMark() {
        // Returning false marks the next value as null, and decodeNull then answers with null.
        return false;
    }

    @Override
    public Void decodeNull() {
        return null;
    }

    @Override
    public int decodeCollectionSize(SerialDescriptor descriptor) {
        return (int) unsupportedUntyped();
    }

    @Override
    public vFQVK7t72vgJPx4p beginStructure(SerialDescriptor descriptor) {
        // Nested structures reuse this instance, and endStructure does nothing, so there is no
        // per-level state to open or close.
        return this;
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {
    }

    @Override
    public void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        // beginElement runs before the value so a subclass can record or write the element's
        // position. Its boolean result is not checked here.
        beginElement(descriptor, index);
        encodeBoolean(value);
    }

    @Override
    public void encodeByteElement(SerialDescriptor descriptor, int index, byte value) {
        beginElement(descriptor, index);
        encodeByte(value);
    }

    @Override
    public void encodeShortElement(SerialDescriptor descriptor, int index, short value) {
        beginElement(descriptor, index);
        encodeShort(value);
    }

    @Override
    public void encodeCharElement(SerialDescriptor descriptor, int index, char value) {
        beginElement(descriptor, index);
        // A char is written as a one-character string, so a reader must read it back as a string.
        encodeString(String.valueOf(value));
    }

    @Override
    public void encodeIntElement(SerialDescriptor descriptor, int index, int value) {
        beginElement(descriptor, index);
        encodeInt(value);
    }

    @Override
    public void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        beginElement(descriptor, index);
        encodeLong(value);
    }

    @Override
    public void encodeFloatElement(SerialDescriptor descriptor, int index, float value) {
        beginElement(descriptor, index);
        encodeFloat(value);
    }

    @Override
    public void encodeDoubleElement(SerialDescriptor descriptor, int index, double value) {
        beginElement(descriptor, index);
        encodeDouble(value);
    }

    @Override
    public void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        beginElement(descriptor, index);
        encodeString(value);
    }

    @Override
    public void encodeSerializableElement(SerialDescriptor descriptor, int index, ValueWriter serializer, Object value) {
        beginElement(descriptor, index);
        encodeSerializableValue(serializer, value);
    }

    @Override
    public NestedEncoder encodeInlineElement(SerialDescriptor descriptor, int index) {
        // The runtime object must be a StreamCodecImpl. Any other subclass gets a
        // ClassCastException here.
        return ((StreamCodecImpl) this).encodeInline(descriptor);
    }

    @Override
    public void endEncode() {
    }


    @Override
    public Object resolve(Class clazz) {
        // Returns null when findProvider finds nothing for the class; otherwise it returns the
        // provider's get() result.
        ucGLw66nPdTd7RrV4JIVUjWh provider = findProvider(clazz);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public Set resolveSet(Class clazz) {
        // Whatever the set provider returns is cast to Set without a type check.
        return (Set) findSetProvider(clazz).get();
    }


    public static void checkInstantiable(Class clazz) {
        // Interfaces also carry the abstract modifier, so the interface test must come first for
        // interfaces to get their own message.
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.getName());
        }
    }

    public abstract Object instantiateReflectively(Class type) throws IllegalAccessException, InvocationTargetException;

    /**
     * Called by every encodeXxxElement method before the value is written.
     */
    public abstract boolean beginElement(SerialDescriptor descriptor, int index);

    @Override
    public abstract void encodeInt(int value);

    @Override
    public abstract void encodeString(String value);

    @Override
    public abstract void encodeByte(byte value);

    @Override
    public abstract void encodeShort(short value);

    public abstract void flushBuffer();

    public abstract boolean isLenient();

    public abstract boolean isReady();

    public abstract boolean isAvailable();

    public abstract List addValueToList(List list, String value);

    public abstract void putFloat(Object key, float value);

    public abstract KSerializer getSerializer(SqlSpecification specification, List list);

    @Override
    public abstract void encodeFloat(float value);

    @Override
    public abstract void encodeLong(long value);

    @Override
    public abstract void encodeDouble(double value);

    @Override
    public abstract void encodeBoolean(boolean value);

    @Override
    public abstract void encodeSerializableValue(ValueWriter encoder, Object value);

    public abstract void setTypefaceStyle(Typeface style, boolean update);

    public abstract void setListener(Marker7 listener);

    public abstract Path createPath(float arg1, float arg2, float arg3, float arg4);

    public abstract void setStrategy(EncodingStrategy strategy);

    public abstract void postRunnable(Runnable runnable);

    public abstract View findViewById(int id);

    public abstract void setIndex(int value);

    public abstract void setConfig(SerializerConfig config);

    public abstract void enqueueTask(final Runnable task);

    public abstract ValueWriter getPolymorphicSerializer(SqlSpecification discriminator, Object polymorphicType);

    public abstract ValueSerializer findSerializer(SqlSpecification classUri, String serializedClassName);

    public abstract long readLongValue();

    public abstract float coerceToFloat(Object value);
}
