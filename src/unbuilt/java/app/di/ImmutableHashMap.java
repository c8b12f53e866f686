/*
 * Looks up values with an open-addressing index array probed linearly, whose slots point into a
 * flat key/value array.
 */
package app.di;

import java.util.Objects;

/**
 * Fixed-size immutable hash based map.
 */
public final class ImmutableHashMap extends ImmutableMapBase {
    /**
     * With a null table and size 0, get returns null for every non-null key.
     */
    public static final ImmutableMapBase EMPTY = new ImmutableHashMap(null, new Object[0], 0);

    /**
     * This is a byte[], short[] or int[] of slot entries. Each entry is the index of a key in
     * keysAndValues, or the all-ones value for that type (255, 65535 or -1), which marks an empty
     * slot.
     */
    public final transient Object table;
    /**
     * Keys sit at even indices and each value sits right after its key, so keyIndex ^ 1 finds the
     * value: key at 4, value at 5.
     */
    public final transient Object[] keysAndValues;
    public final transient int size;

    public ImmutableHashMap(Object table, Object[] keysAndValues, int size) {
        this.table = table;
        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    @Override
    public Object get(Object key) {
        Object hashTable = table;
        Object[] keysAndValuesArray = keysAndValues;
        int mapSize = size;

        if (key == null) {
            return null;
        }

        // A one-entry map skips the table and compares only against slot 0.
        if (mapSize == 1) {
            if (!keysAndValuesArray[0].equals(key)) {
                return null;
            }
            return Objects.requireNonNull(keysAndValuesArray[1]);
        }

        if (hashTable == null) {
            return null;
        }

        if (hashTable instanceof byte[]) {
            byte[] hashTableByte = (byte[]) hashTable;
            // length - 1 serves as a bit mask, so the table length must be a power of two. With
            // length 8 the mask is 7, and a hash of 13 starts the probe at slot 5.
            int index = hashTableByte.length - 1;
            int hash = AppUtils.hashInt(key.hashCode());

            while (true) {
                int trueIndex = index & hash;
                int keyIndex = hashTableByte[trueIndex] & 255;
                if (keyIndex == 255) {
                    return null;
                }
                if (key.equals(keysAndValuesArray[keyIndex])) {
                    return keysAndValuesArray[keyIndex ^ 1];
                }
                // Probing moves on by one slot and wraps through the mask. The loop ends only on a
                // match or an empty slot, so the table needs at least one empty slot.
                hash = trueIndex + 1;
            }
        } else if (hashTable instanceof short[]) {
            // Handle short[] case similarly
            short[] hashTableShort = (short[]) hashTable;
            int index = hashTableShort.length - 1;
            int hash = AppUtils.hashInt(key.hashCode());

            while (true) {
                int trueIndex = index & hash;
                // The cast to char reads the short as unsigned, so 0xFFFF becomes 65535 rather
                // than -1.
                int keyIndex = (char) hashTableShort[trueIndex];
                if (keyIndex == 65535) {
                    return null;
                }
                if (key.equals(keysAndValuesArray[keyIndex])) {
                    return keysAndValuesArray[keyIndex ^ 1];
                }
                hash = trueIndex + 1;
            }
        } else {
            // Handle int[] case similarly
            int[] hashTableInt = (int[]) hashTable;
            int index = hashTableInt.length - 1;
            int hash = AppUtils.hashInt(key.hashCode());

            while (true) {
                int trueIndex = index & hash;
                int keyIndex = hashTableInt[trueIndex];
                if (keyIndex == -1) {
                    return null;
                }
                if (key.equals(keysAndValuesArray[keyIndex])) {
                    return keysAndValuesArray[keyIndex ^ 1];
                }
                hash = trueIndex + 1;
            }
        }
    }

  @Override
  public int size() {
      return this.size;
  }
}
