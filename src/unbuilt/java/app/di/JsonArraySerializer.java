/*
 * Serializes JsonArray with kotlinx.serialization by delegating to a list serializer of
 * JsonElement: decoding checks the decoder, reads a List and wraps it in JsonArray, while encoding
 * checks the encoder and writes the array through the same kind of list serializer. The nested
 * WeakPair is the descriptor; it forwards every structural query to a list-of-JsonElement
 * descriptor and only overrides the serial name.
 */
package app.di;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class JsonArraySerializer implements KSerializer {
    public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();
    /**
     * Points at WeakPair's singleton, so getDescriptor returns the same object on each call.
     */
    public static final SerialDescriptor descriptor = WeakPair.descriptor;

    @Override
    public Object deserialize(Decoder decoder) {
        // The decoder is checked before anything is read from it.
        DelayKt.verifyDecoder(decoder);
        // A fresh list serializer is built on each call; its result is cast to List and wrapped in
        // JsonArray.
        return new JsonArray((List) new ArrayListSerializer(JsonElementSerializer.INSTANCE).deserialize(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        JsonArray jsonArray = (JsonArray) obj;
        DelayKt.verifyEncoder(encoder);
        // The array itself is handed to the list serializer, which writes its elements.
        new ArrayListSerializer(JsonElementSerializer.INSTANCE).serialize(encoder, jsonArray);
    }

    public static final class WeakPair implements SerialDescriptor {
        public static final WeakPair descriptor = new WeakPair();
        public static final String serialName;
        public final SerialDescriptor original;

        static {
            // getSerialName returns this name instead of the wrapped list descriptor's, so the
            // descriptor is named for JsonArray.
            serialName = "kotlinx.serialization.json.JsonArray";
        }

        public WeakPair() {
            this.original = new ArrayListDescriptor(JsonElementSerializer.INSTANCE.getDescriptor());
        }

        @Override
        public List<Annotation> getElementAnnotations(int i) {
            return this.original.getElementAnnotations(i);
        }

        @Override
        public boolean Bxpa7N3naLO() {
            return this.original.Bxpa7N3naLO();
        }

        @Override
        public int getElementIndex(String str) {
            return this.original.getElementIndex(str);
        }

        @Override
        public String getSerialName() {
            return serialName;
        }

        @Override
        public String getElementName(int i) {
            return this.original.getElementName(i);
        }

        @Override
        public int getElementsCount() {
            return this.original.getElementsCount();
        }

        @Override
        public SerialKind getKind() {
            return this.original.getKind();
        }

        @Override
        public SerialDescriptor getElementDescriptor(int i) {
            return this.original.getElementDescriptor(i);
        }

        @Override
        public boolean isElementOptional(int i) {
            return this.original.isElementOptional(i);
        }

        @Override
        public List<Annotation> getAnnotations() {
            return this.original.getAnnotations();
        }

        @Override
        public boolean uccUsP7B3EF7QjHFE8yEXK26zYUp4() {
            return this.original.uccUsP7B3EF7QjHFE8yEXK26zYUp4();
        }
    }
}
