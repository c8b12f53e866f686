/*
 * Maps a number x to x raised to exponent, times (1 + exponent); with exponent 2, an input of 3
 * gives 9 × 3 = 27.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PowerScaleFunction extends Lambda implements Function1 {
  public final double exponent;

  public PowerScaleFunction(double exponent) {
    super(1);
    this.exponent = exponent;
  }

  @Override
  public Object invoke(Object value) {
    return Math.pow(((Number) value).doubleValue(), exponent) * (1 + exponent);
  }
}
