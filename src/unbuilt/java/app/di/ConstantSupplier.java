/*
 * Supplier that always returns the value fixed at construction. Equality and hash depend only on
 * that value, so suppliers of equal values match as keys in hashed collections.
 */
package app.di;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements ValueSupplier, Serializable {
   public final Object value;

   public ConstantSupplier(Object value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      check: {
         if (other instanceof ConstantSupplier) {
            ConstantSupplier supplier = (ConstantSupplier)other;
            // The reference check lets two null values be equal. A null value compared with a
            // non-null one is not equal.
            if (this.value == supplier.value || this.value != null && this.value.equals(supplier.value)) {
               result = true;
               break check;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final Object get() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      // Hashing a one-element array gives 31 plus the value's hash, or 31 for null, which agrees
      // with equals.
      return Arrays.hashCode(new Object[]{this.value});
   }

   @Override
   public final String toString() {
      // For example, a value of 5 prints as Suppliers.ofInstance(5).
      return StringBuilderFactory.create("Suppliers.ofInstance(").append(this.value).append(")").toString();
   }
}
