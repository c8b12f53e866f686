package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads an icon inside a bordered tile. Its colour is taken from the gradient at tileIndex. Each
 * invoke creates its own instance that holds the context for that call.
 */
public final class TileFactoryLambda extends SuspendBlock implements TwoArgFunction {
  public final int $iconRes;
  public final GradientColors $color;
  public final int $tileIndex;
  public Object L$0;

  public TileFactoryLambda(int iconRes, GradientColors color, int tileIndex, SuspendContinuation<? super TileFactoryLambda> continuation) {
    super(2, (SuspendContinuation) continuation);
    this.$iconRes = iconRes;
    this.$color = color;
    this.$tileIndex = tileIndex;
  }

  @Override
  public Object invoke(Object value, Object continuationValue) {
    Context context = (Context) value;
    SuspendContinuation continuation = (SuspendContinuation) continuationValue;
    TileFactoryLambda lambda = new TileFactoryLambda(this.$iconRes, this.$color, this.$tileIndex, continuation);
    lambda.L$0 = context;
    return lambda.invokeSuspend(UnitObject.instance);
  }

  @Override
  public final SuspendContinuation<UnitObject> create(Object value, SuspendContinuation<?> continuation) {
    // The new instance copies all three captured values, so copies made with create() draw
    // identical tiles.
    TileFactoryLambda lambda = new TileFactoryLambda(this.$iconRes, this.$color, this.$tileIndex, (SuspendContinuation) continuation);
    lambda.L$0 = value;
    return (SuspendContinuation<UnitObject>) (SuspendContinuation) lambda;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultChecks.throwOnFailure(result);
    Context context = (Context) this.L$0;
    int iconRes = this.$iconRes;
    Object instance = DrawableUtils.INSTANCE;
    Drawable drawable = DrawableUtils.Helper.getDrawable(context, iconRes);
    // The tile colour is picked with the current context. The two trailing arguments are passed
    // unchanged to the drawable.
    return new BorderedIconDrawable(context, drawable, this.$color.colorAt(context, this.$tileIndex), 0.0F, 8);
  }
}
