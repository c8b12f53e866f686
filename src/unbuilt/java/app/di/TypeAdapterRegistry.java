/*
 * Registry of per-class value writers, with a default for other types and a serializeNulls flag.
 * The constructor installs writers for String, Boolean and Date in the deserializers map, while
 * registerSerializer puts a type in serializers. Each of these steps also removes that type from
 * the other map, so through them a class is held in at most one map.
 */
package app.di;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class TypeAdapterRegistry implements SerializerConfig {
    public static final DateAdapter DATE_ADAPTER = new DateAdapter(null);
    public final Map<Class<?>, TypeSerializer<?>> serializers = new HashMap<>();
    public final Map<Class<?>, TypeDeserializer<?>> deserializers = new HashMap<>();
    public TypeSerializer<Object> fallbackSerializer = DefaultObjectSerializer.INSTANCE;
    public boolean serializeNulls;

    public TypeAdapterRegistry() {
        deserializers.put(String.class, StringValueWriter.INSTANCE);
        serializers.remove(String.class);
        deserializers.put(Boolean.class, BooleanValueWriter.INSTANCE);
        serializers.remove(Boolean.class);
        deserializers.put(Date.class, DATE_ADAPTER);
        serializers.remove(Date.class);
    }

    @Override
    public SerializerConfig registerSerializer(final Class type, final TypeSerializer serializer) {
        serializers.put(type, serializer);
        deserializers.remove(type);
        // Returns this so registrations can be chained.
        return this;
    }

    public static final class DateAdapter implements TypeDeserializer {
        public static final DateFormat dateFormat;

        public DateAdapter(final TemplateWriter marker) {}

        static {
            (dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)).setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void write(final Object o, final Object o2) throws IOException {
            final var format = DateAdapter.dateFormat.format((Date) o);
            ((ValueOutput) o2).writeString(format);
        }

    }
}
