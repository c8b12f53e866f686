/*
 * Contract for converting a JsonElement into a value of the given Type.
 */
package app.di;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
    T deserialize(JsonElement paramJsonElement, Type paramType, EmptyMarker2 paramEmptyMarker2);
}
