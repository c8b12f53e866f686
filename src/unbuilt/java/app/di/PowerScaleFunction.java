package app.di;

public final class PowerScaleFunction extends FunctionBase implements UnaryFunction {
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
