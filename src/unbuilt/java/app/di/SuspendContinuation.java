package app.di;

/**
 * Continuation that calls a two-argument function with a fixed receiver and itself, then hands back the result.
 */
public final class SuspendContinuation extends ContinuationBase {

	public final BinaryFunction function;

	public final Object receiver;

	public int label;

	public SuspendContinuation(CoroutineContinuation continuation, BinaryFunction function, Object receiver) {
		super(continuation);
		this.function = function;
		this.receiver = receiver;
	}

	@Override
	public Object invokeSuspend(Object result) {
		// Label 0 is the first call; label 1 is the resume after the function suspended; any later
		// call is an error.
		switch (label) {
			case 0:
				label = 1;
				SharedHelpers.throwOnFailure(result);
				// The function must take two arguments: the receiver and this continuation.
				ArityCheck.beforeCheckcastToFunctionOfArity(function, 2);
				return function.invoke(receiver, this);
			case 1:
				label = 2;
				SharedHelpers.throwOnFailure(result);
				// On resume the value passed in is the function's result.
				return result;
			default:
				throw new IllegalStateException("This coroutine had already completed".toString());
		}
	}
}
