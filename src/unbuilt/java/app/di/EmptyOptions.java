/*
 * A shared singleton option value for a Play services Api. It carries no fields, so hashCode and
 * equals work only from fixed literals.
 */
package app.di;

import com.google.android.gms.common.api.Api;
import java.util.Arrays;

public final class EmptyOptions implements Api.ApiOptions {
  public static final EmptyOptions INSTANCE = new EmptyOptions();

  @Override
  public final int hashCode() {
    // The array holds only constant literals, so every instance returns the same hash.
    return Arrays.hashCode(new Object[] {false, false, null, false, false, null, null, null, null});
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof EmptyOptions)) {
      return false;
    }
    // After the identity and type checks, the result depends only on five Comparisons.equal calls
    // on null pairs, never on either object's state.
    return Comparisons.equal(null, null)
        && Comparisons.equal(null, null)
        && Comparisons.equal(null, null)
        && Comparisons.equal(null, null)
        && Comparisons.equal(null, null);
  }
}
