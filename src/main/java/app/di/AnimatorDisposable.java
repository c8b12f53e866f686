/*
 * One-argument function that cancels the held animator whenever it is invoked and returns Unit;
 * the argument is cast to Throwable but not otherwise used.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.animation.ObjectAnimator;

public final class AnimatorDisposable
        extends Lambda
        implements Function1 {
    public final ObjectAnimator animator;

    public AnimatorDisposable( ObjectAnimator animator ) {
        super( 1 );
        this.animator = animator;
    }

    @Override
    public Object invoke( Object arg ) {
        Throwable cause = ( Throwable ) arg;
        animator.cancel();
        return Unit.INSTANCE;
    }
}
