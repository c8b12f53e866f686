/*
 * Splits a packed color int into red, green and blue channels scaled to 0..1, with value-based
 * equality, hashing and a readable string form; the alpha bits are ignored.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
public final class SrgbColor {
  public final double red;
  public final double green;
  public final double blue;

  public SrgbColor(int color) {
    // Each channel is shifted down, masked to 8 bits and divided by 255.0; for 0xFF8040, red is
    // 1.0, green 128/255≈0.502 and blue 64/255≈0.251.
    this.red = ((color >> 16) & 0xFF) / 255.0;
    this.green = ((color >> 8) & 0xFF) / 255.0;
    this.blue = (color & 0xFF) / 255.0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SrgbColor)) {
      return false;
    }
    SrgbColor other = (SrgbColor) obj;
    // Channels are compared as boxed Doubles, which matches hashCode hashing each channel's bit
    // pattern.
    if (!Intrinsics.areEqual((Object) red, other.red)) {
      return false;
    }
    if (!Intrinsics.areEqual((Object) green, other.green)) {
      return false;
    }
    if (!Intrinsics.areEqual((Object) blue, other.blue)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each channel's 64 bits are folded to 32 by XOR of its halves, then combined with the 31
    // multiplier.
    long t = Double.doubleToLongBits(this.red);
    int result = (int) (t ^ (t >>> 32));
    t = Double.doubleToLongBits(this.green);
    result = 31 * result + ((int) (t ^ (t >>> 32)));
    t = Double.doubleToLongBits(this.blue);
    result = 31 * result + ((int) (t ^ (t >>> 32)));
    return result;
  }

  @Override
  public String toString() {
    return "Srgb(r=" + red + ", g=" + green + ", b=" + blue + ')';
  }
}
