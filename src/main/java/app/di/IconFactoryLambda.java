/*
 * Builds a drawable for one fixed icon resource, invoked as a two-argument function with a Context
 * and a continuation. Each invoke or create call makes a new instance that keeps the captured
 * resource id and stores the Context in L$0. invokeSuspend then loads the drawable through
 * AppCompatResources and wraps it in an AlphaDrawable with factor 0.6666667, about two-thirds.
 * Nothing suspends, so invoke returns the finished drawable directly.
 */
package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IconFactoryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  public final int $iconRes;
  public Object L$0;

  public IconFactoryLambda(int iconRes, Continuation<? super IconFactoryLambda> continuation) {
    super(2, (Continuation) continuation);
    this.$iconRes = iconRes;
  }

  @Override
  public Object invoke(Object value, Object continuationValue) {
    Context context = (Context) value;
    Continuation continuation = (Continuation) continuationValue;
    // A fresh copy per call keeps the shared factory free of any Context, so one factory can serve
    // many calls.
    IconFactoryLambda lambda = new IconFactoryLambda(this.$iconRes, continuation);
    lambda.L$0 = context;
    return lambda.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    IconFactoryLambda lambda = new IconFactoryLambda(this.$iconRes, (Continuation) continuation);
    lambda.L$0 = value;
    return (Continuation<Unit>) (Continuation) lambda;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // invoke passes Unit here, so this only throws if a failure result is ever fed back in.
    ResultKt.throwOnFailure(result);
    Context context = (Context) this.L$0;
    int iconRes = this.$iconRes;
    // Object instance = DrawableUtils.INSTANCE; (the decompiled loader's class-init touch; AppCompatResources needs none)
    Drawable drawable = AppCompatResources.getDrawable(context, iconRes);
    return new AlphaDrawable(drawable, 0.6666667F);
  }
}
