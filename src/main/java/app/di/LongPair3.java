/*
 * Immutable pair of two long values with value-based equals and hashCode.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LongPair3 {
  public final long first, second;

  public LongPair3(final long first, final long second) {
    this.first = first;
    this.second = second;
  }

  @Override public boolean equals(final Object otherObj) {
    if (this == otherObj) return true;
    if (!(otherObj instanceof LongPair3)) {
      return false;
    }
    LongPair3 other = (LongPair3) otherObj;
    return
        this.first == other.first &&
        this.second == other.second;
  }

  @Override public int hashCode() {
    // Each long is folded as Long.hashCode does, then the two results are combined with 31. For
    // example, (1, 2) gives 31 * 1 + 2 = 33.
    int result = (int) (this.first ^ (this.first >>> 32));
    result = 31 * result + (int) (this.second ^ (this.second >>> 32));
    return result;
  }

  @Override public String toString() {
    // Prints second before first, so (1, 2) shows as "2:1".
    return this.second + ":" + this.first;
  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
  }
}
