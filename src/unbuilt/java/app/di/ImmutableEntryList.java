/*
 * Presents an ArrayBackedMap's entries as an indexed list. Each key and value is read from the
 * interleaved array and wrapped in an immutable entry. The size equals the map's entry count.
 */
package app.di;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends ValueSource {
   public final ArrayBackedMap backingMap;

   public ImmutableEntryList(ArrayBackedMap backingMap) {
      this.backingMap = backingMap;
   }

   @Override
   public final boolean isPartialView() {
      return true;
   }

   @Override
   public final Object get(int index) {
      CollectionsFactory.checkElementIndex(index, this.backingMap.entryCount, "index");
      ArrayBackedMap map = this.backingMap;
      // Keys and values are stored alternately
      int keyIndex = index + index;
      Object key = map.keysAndValues[keyIndex];
      // A null key or value throws NullPointerException.
      Objects.requireNonNull(key);
      Object value = map.keysAndValues[keyIndex + 1];
      Objects.requireNonNull(value);
      return new AbstractMap.SimpleImmutableEntry<>(key, value);
   }

   @Override
   public final int size() {
      return this.backingMap.entryCount;
   }
}
