/*
 * Holds an immutable start and end pair of long values.
 */
package app.di;

public final class LongPair {
  public final long start;
  public final long end;

  public LongPair(long s, long e) {
    this.start = s;
    this.end = e;
  }
}
