/*
 * Random-access list that can be frozen, reports immutability, and derives sub-lists.
 */
package app.di;

import java.util.List;
import java.util.RandomAccess;

public interface FixedSizeList extends List, RandomAccess {
   void freeze();

   boolean isImmutable();

   FixedSizeList subListFrom(int index);
}
