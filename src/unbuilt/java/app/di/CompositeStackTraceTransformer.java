package app.di;

/**
 * A [StackTraceTransformer] that tries other transformers in turn, each on the original chain,
 * until the output is small enough, and truncates the result otherwise.
 *
 * @property transformers The transformers to try, in the order they are tried.
 */
public class CompositeStackTraceTransformer implements StackTraceTransformer {

	/**
	 * @param maxSize size handed to the truncating fallback.
	 */
	public CompositeStackTraceTransformer(int maxSize, StackTraceTransformer... transformers) {
		this.transformers = transformers;
		fallback = new TruncateTransformer(maxSize);
	}

	public final StackTraceTransformer[] transformers;

	public final TruncateTransformer fallback;

	/**
	 * Returns the chain unchanged when it has at most 1024 elements, otherwise a reduced chain.
	 */
	@Override
	public StackTraceElement[] transform(StackTraceElement[] chain) {
		// Chains of 1024 elements or fewer are returned as is without running any transformer.
		if (chain.length <= 1024) {
			return chain;
		}
		StackTraceElement[] result = chain;
		for (StackTraceTransformer transformer : transformers) {
			if (result.length <= 1024) {
				break;
			}
			// Each transformer gets the full original chain, not the previous result; the loop
			// stops at the first result of at most 1024 elements.
			result = transformer.transform(chain);
		}
		// Example: a 3000-element chain that every transformer leaves above 1024 is handed, as the
		// last result, to the truncating fallback.
		return result.length <= 1024
				? result
				: fallback.transform(result);
	}
}
