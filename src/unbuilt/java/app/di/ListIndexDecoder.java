/*
 * Decodes a JSON array as a sequence of elements. decodeElementIndex hands out indexes in order,
 * decodeElementName turns each into its decimal string, and decodeElementAt parses that string
 * back to fetch the node.
 */
package app.di;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ListIndexDecoder extends JsonTreeDecoderBase {
    public final JsonArrayNode items;
    public final int count;
    /**
     * Starts at -1 so the first call yields index 0.
     */
    public int position = -1;

    public ListIndexDecoder(JsonFormat json, JsonArrayNode array) {
        super(json, array, null);
        this.items = array;
        this.count = array.size();
    }

    @Override
    public int decodeElementIndex(SerialDescriptor serialDescriptor) {
        int i = this.position;
        // Example: with count 3 the calls return 0, 1, 2, then -1; an empty array returns -1 at
        // once.
        if (i >= this.count - 1) {
            return -1;
        }
        int i2 = i + 1;
        this.position = i2;
        return i2;
    }

    @Override
    public JsonNode decodeElementAt(String str) {
        return this.items.elements.get(Integer.parseInt(str));
    }

    @Override
    public String decodeElementName(SerialDescriptor serialDescriptor, int i) {
        return String.valueOf(i);
    }

    @Override
    public JsonNode getItems() {
        return this.items;
    }
}
