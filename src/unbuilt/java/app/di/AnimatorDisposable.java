package app.di;

import android.animation.ObjectAnimator;

public final class AnimatorDisposable
        extends LambdaBase
        implements Function1 {
    public final ObjectAnimator animator;

    public AnimatorDisposable( ObjectAnimator animator ) {
        // Arity 1, matching invoke(Object).
        super( 1 );
        this.animator = animator;
    }

    @Override
    public Object invoke( Object arg ) {
        // A non-Throwable argument throws ClassCastException; null is accepted.
        Throwable cause = ( Throwable ) arg;
        // Cancels whatever the cause.
        animator.cancel();
        return UnitObject.instance;
    }
}
