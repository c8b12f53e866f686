/*
 * Immutable pair of a general text scale and an uppercase text scale, with equality, hashing and a
 * readable string form built over both floats.
 */
package app.di;

public final class FontScale {
   public final float scale;
   public final float uppercaseScale;

   /**
    * Two instances are equal only when both scales match under Float.compare.
    */
   public FontScale(float scale, float uppercaseScale) {
      this.scale = scale;
      this.uppercaseScale = uppercaseScale;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FontScale)) {
         return false;
      } else {
         FontScale that = (FontScale)other;
         if (Float.compare(this.scale, that.scale) != 0) {
            return false;
         } else {
            return Float.compare(this.uppercaseScale, that.uppercaseScale) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // floatToIntBits agrees with Float.compare on equality: NaNs count as equal, and 0.0 and
      // -0.0 count as different. Equal instances therefore always get equal hashes.
      int scaleBits = Float.floatToIntBits(this.scale);
      int uppercaseBits = Float.floatToIntBits(this.uppercaseScale);
      // The hash is 31 * scaleBits + uppercaseBits, so swapping the two values normally gives a
      // different hash.
      return scaleBits * 31 + uppercaseBits;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("FontScale(scale=").append(this.scale).append(", uppercaseScale=").append(this.uppercaseScale).append(')');
      return builder.toString();
   }
}
