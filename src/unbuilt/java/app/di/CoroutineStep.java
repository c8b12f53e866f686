/*
 * The label field records progress, and each branch advances it before doing its work. Because of
 * this, a re-entry takes the next branch, and a third resume throws.
 */
package app.di;

/**
 * Runs the wrapped block on the first resume and passes the result through on the second.
 */
public final class CoroutineStep extends TrackedRequest {

    public int label;
    public final Function1 block;

    public CoroutineStep(Continuation completion, DispatchContext context, Function1 block) {
        super(completion, context);
        this.block = block;
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                // label becomes 1 before the block runs. If the block suspends and is later
                // resumed, the call then lands in case 1 and returns the value it was resumed
                // with.
                label = 1;
                ResultKt.throwOnFailure(result);
                Function1 block = this.block;
                TypeChecks.checkArity(block, 1);
                result = ((Function1) block).invoke(this);
                return result;
            case 1:
                label = 2;
                ResultKt.throwOnFailure(result);
                return result;
            default:
                // Reached by any resume after the second.
                throw new IllegalStateException("This coroutine had already completed".toString());
        }
    }
}
