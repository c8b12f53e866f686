/*
 * Writes a value as JSON to a Writer, using the serializers, deserializers, fallback serializer
 * and null-handling setting of its TypeAdapterRegistry.
 */
package app.di;

import java.io.IOException;
import java.io.Writer;

public class TemplateWriter implements Writable {
    public final TypeAdapterRegistry config;

    public TemplateWriter(TypeAdapterRegistry typeAdapterRegistry) {
        this.config = typeAdapterRegistry;
    }

    public void write(Object value, Writer writer) throws IOException {
        TypeAdapterRegistry typeAdapterRegistry = this.config;
        // A new JsonStreamWriter is built for each write, so no stream state carries over from one
        // call to the next.
        JsonStreamWriter jsonStreamWriter = new JsonStreamWriter(writer, typeAdapterRegistry.serializers, typeAdapterRegistry.deserializers, typeAdapterRegistry.fallbackSerializer, typeAdapterRegistry.serializeNulls);
        jsonStreamWriter.writeValue(value, false);
        jsonStreamWriter.finish();
        // Flushes after finish so buffered output reaches the caller's writer; the writer is not
        // closed here.
        jsonStreamWriter.out.flush();
    }
}
