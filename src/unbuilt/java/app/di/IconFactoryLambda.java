package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads an icon for a given Context and returns it at about two-thirds opacity. Each invoke makes
 * a fresh instance, so the context it holds belongs to that call only.
 */
public final class IconFactoryLambda extends SuspendBlock implements TwoArgFunction {
  public final int $iconRes;
  public Object L$0;

  public IconFactoryLambda(int iconRes, SuspendContinuation<? super IconFactoryLambda> continuation) {
    super(2, (SuspendContinuation) continuation);
    this.$iconRes = iconRes;
  }

  @Override
  public Object invoke(Object value, Object continuationValue) {
    Context context = (Context) value;
    SuspendContinuation continuation = (SuspendContinuation) continuationValue;
    IconFactoryLambda lambda = new IconFactoryLambda(this.$iconRes, continuation);
    lambda.L$0 = context;
    return lambda.invokeSuspend(UnitObject.instance);
  }

  @Override
  public final SuspendContinuation<UnitObject> create(Object value, SuspendContinuation<?> continuation) {
    IconFactoryLambda lambda = new IconFactoryLambda(this.$iconRes, (SuspendContinuation) continuation);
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
    // 0.6666667 is two thirds, so a fully opaque icon is drawn at about 67% alpha.
    return new AlphaDrawable(drawable, 0.6666667F);
  }
}
