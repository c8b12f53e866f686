/*
 * Immutable set holding exactly one element, which is rejected at construction if null; every
 * query answers directly from that element.
 */
package app.di;

import java.util.Iterator;
import java.util.Objects;

public final class SingletonImmutableSet<E> extends ImmutableSet<E> {

   public final transient E element;

   public SingletonImmutableSet(E element) {
      this.element = (E)Objects.requireNonNull(element);
   }

   @Override
   public boolean contains(Object target) {
      // Delegates to the element's equals, so contains(null) is false under the equals contract.
      return this.element.equals(target);
   }

   @Override
   public UnmodifiableIterator<E> singletonIterator() {
      return new SingletonIterator(this.element);
   }

   @Override
   public final int hashCode() {
      // Equals the element's hash, which matches the Set rule that a set hashes to the sum of its
      // elements' hashes.
      return this.element.hashCode();
   }

   @Override
   public int copyIntoArray(Object[] dst, int offset) {
      dst[offset] = this.element;
      return offset + 1;
   }

   @Override
   public int size() {
      return 1;
   }

   @Override
   public String toString() {
      String elementToString = this.element.toString();
      // Capacity is the text length plus 2 for the brackets; an element printing as "ab" gives
      // "[ab]".
      return (new StringBuilder(String.valueOf(elementToString).length() + 2)).append('[').append(elementToString).append(']').toString();
   }

   @Override
   public Iterator iterator() {
      return this.singletonIterator();
   }
}
