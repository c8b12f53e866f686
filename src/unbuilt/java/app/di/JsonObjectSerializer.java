/*
 * Serializes a JsonObject as a map from JSON keys to JSON elements with kotlinx.serialization.
 * Both directions first check the encoder or decoder, then hand the work to a MapSerializer built
 * from JsonKeySerializer and JsonElementSerializer. The nested descriptor reports a fixed serial
 * name and forwards every other query to a map-like descriptor built from the same key and element
 * descriptors. As a result, the schema and the wire format agree.
 */
package app.di;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class JsonObjectSerializer implements KSerializer {
    public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();

    /**
     * Shares the descriptor singleton, so every reference to this serializer reports the same
     * descriptor object.
     */
    public static final SerialDescriptor DESCRIPTOR = JsonObjectDescriptor.INSTANCE;

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // The decoder check runs before any map entry is read.
        Delay.assertJsonDecoder(decoder);
        // A new MapSerializer is built on each call; the decoded map is wrapped in a JsonObject.
        return new JsonObject((Map) (new MapSerializer(JsonKeySerializer.INSTANCE, JsonElementSerializer.INSTANCE)).deserialize(decoder));
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        JsonObject obj = (JsonObject) value;
        Delay.assertJsonEncoder(encoder);
        (new MapSerializer(JsonKeySerializer.INSTANCE, JsonElementSerializer.INSTANCE)).serialize(encoder, obj);
    }

    public static final class JsonObjectDescriptor implements SerialDescriptor {
        public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
        public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
        /**
         * Supplies kind, element names, element descriptors and annotations; only the serial name
         * is overridden here.
         */
        public final SerialDescriptor delegate;

        @Override
        public boolean Bxpa7N3naLO() {
            return delegate.Bxpa7N3naLO();
        }

        @Override
        public boolean uccUsP7B3EF7QjHFE8yEXK26zYUp4() {
            return delegate.uccUsP7B3EF7QjHFE8yEXK26zYUp4();
        }

        @Override
        public String getSerialName() {
            // A fixed name, so the descriptor identifies as JsonObject rather than as the name of
            // its map delegate.
            return SERIAL_NAME;
        }

        @Override
        public DescriptorKind getKind() {
            return delegate.getKind();
        }

        @Override
        public int getElementsCount() {
            return delegate.getElementsCount();
        }

        @Override
        public SerialDescriptor getElementDescriptor(int index) {
            return delegate.getElementDescriptor(index);
        }

        @Override
        public int getElementIndex(String name) {
            return delegate.getElementIndex(name);
        }

        @Override
        public String getElementName(int index) {
            return delegate.getElementName(index);
        }

        @Override
        public List<Annotation> getElementAnnotations(int index) {
            return delegate.getElementAnnotations(index);
        }

        @Override
        public boolean isElementOptional(int index) {
            return delegate.isElementOptional(index);
        }

        @Override
        public List<Annotation> getAnnotations() {
            return delegate.getAnnotations();
        }

        public JsonObjectDescriptor() {
            KSerializer serializer = JsonElementSerializer.INSTANCE;
            // Keys use JsonKeySerializer's descriptor and values use JsonElementSerializer's, the
            // same pair the map serializer above is built from.
            delegate = new MapLikeDescriptor(JsonKeySerializer.DESCRIPTOR, serializer.getDescriptor());
        }

    }
}
