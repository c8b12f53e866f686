/*
 * Implements Features so that each method throws a NullPointerException, through throw null, as
 * soon as it is called.
 */
package app.di;

public final class UnsupportedStub implements Features {
   @Override
   public final int count() {
      throw null;
   }

   @Override
   public final FeatureKind kind() {
      throw null;
   }

   @Override
   public final boolean isEnabled() {
      throw null;
   }
}
