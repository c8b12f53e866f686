package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads an icon inside a bordered tile. Its colour is taken from the gradient at tileIndex. Each
 * invoke creates its own instance that holds the context for that call.
 */
public final class TileFactoryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  public final int $iconRes;
  public final GradientColors $color;
  public final int $tileIndex;
  public Object L$0;

  public TileFactoryLambda(int iconRes, GradientColors color, int tileIndex, Continuation<? super TileFactoryLambda> continuation) {
    super(2, (Continuation) continuation);
    this.$iconRes = iconRes;
    this.$color = color;
    this.$tileIndex = tileIndex;
  }

  @Override
  public Object invoke(Object value, Object continuationValue) {
    Context context = (Context) value;
    Continuation continuation = (Continuation) continuationValue;
    TileFactoryLambda lambda = new TileFactoryLambda(this.$iconRes, this.$color, this.$tileIndex, continuation);
    lambda.L$0 = context;
    return lambda.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // The new instance copies all three captured values, so copies made with create() draw
    // identical tiles.
    TileFactoryLambda lambda = new TileFactoryLambda(this.$iconRes, this.$color, this.$tileIndex, (Continuation) continuation);
    lambda.L$0 = value;
    return (Continuation<Unit>) (Continuation) lambda;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    Context context = (Context) this.L$0;
    int iconRes = this.$iconRes;
    // Object instance = DrawableUtils.INSTANCE; (the decompiled loader's class-init touch; AppCompatResources needs none)
    Drawable drawable = AppCompatResources.getDrawable(context, iconRes);
    // The tile colour is picked with the current context. The two trailing arguments are passed
    // unchanged to the drawable.
    // colorAt gives (theme background, gradient colour): the tile is the gradient colour and the icon
    // is tinted with the theme background.
    ImageDecoder colors = this.$color.colorAt(context, this.$tileIndex);
    return new BorderedIconDrawable(context, drawable, new IconColors(colors.mode, colors.isDarkTheme), 0.0F, 8);
  }
}
