package app.di;

import java.util.HashMap;
import java.util.Map;

/**
 * Stack trace compressor that reduces repeated sequences of stack trace elements.
 *
 * <p>It compresses stack traces by eliminating repeated code blocks. For example:
 * <pre>
 * Original:
 *   Foo
 *   Bar
 *   Foo
 *   Bar
 *   Foo
 *   Bar
 *
 * Compressed:
 *   Foo
 *   Bar
 * </pre>
 *
 * <p>Elements are compared with {@code equals} to detect duplicates.
 */
public class StackTraceCompressor implements StackTraceTransformer {
	/**
	 * Number of times a repeated block is kept before further repetitions are dropped.
	 */
	public int repetitionsCount;
	
	
	/**
	 * Creates a compressor with a repetition count of 0.
	 */
	public StackTraceCompressor() {
	
	}
	
	/**
	 * Creates a compressor with custom repetition count.
	 *
	 * @param repetitionsCount Number of times to keep repeated elements before compressing
	 */
	public StackTraceCompressor(int repetitionsCount) {
		// Values of 1 or less keep only the first copy of a repeated block.
		this.repetitionsCount = repetitionsCount;
	}
	
	/**
	 * Compresses a stack trace by identifying and removing repeated sequences.
	 *
	 * @param elements Original stack trace elements
	 * @return Compressed stack trace (may be the same array if no compression possible)
	 */
	@Override
	public StackTraceElement[] compress(StackTraceElement[] elements) {
		// Never longer than the input, since at most one element is kept per element read.
		StackTraceElement[] analyzedElements = new StackTraceElement[elements.length];
		
		// Maps for tracking element positions and counting repetitions
		Map<StackTraceElement, Integer> lastIndexesOfElements = new HashMap<>();
		// Counts copies of the current repeated block that have already been kept, starting with
		// the first.
		int timesOfElement = 1;
		int analyzedLength = 0;
		
		for (int i = 0; i < elements.length; i++) {
			StackTraceElement element = elements[i];
			// Null when this element has not been seen before.
			Integer lastIndexOfElement = lastIndexesOfElements.get(element);
			
			// Check if current element matches a previous occurrence
			if (lastIndexOfElement != null &&
				subarraysAreEqual(
					elements, lastIndexOfElement, i,
					i - lastIndexOfElement
				)
			) {
				// Distance back to the previous occurrence; with Foo,Bar,Foo,Bar the second Foo
				// gives 2.
				int blockLength = i - lastIndexOfElement;
				
				// If we haven't reached the repetition threshold, keep this block
				if (timesOfElement < repetitionsCount) {
					// Copies the whole repeated block at once; the loop then jumps over it.
					System.arraycopy(elements, i, analyzedElements, analyzedLength, blockLength);
					analyzedLength += blockLength;
					timesOfElement++;
				}
				// Moving the index forward makes the next match compare against this newest copy.
				lastIndexesOfElements.put(element, i);
				// Skip past the rest of this block
				i += blockLength - 1;
			} else {
				// New element - add it to analyzed trace
				analyzedElements[analyzedLength] = elements[i];
				// A differing element ends any run, so the counter resets below.
				analyzedLength++;
				
				// Reset repetition counter and track this element
				timesOfElement = 1;
				lastIndexesOfElements.put(element, i);
			}
		}
		
		// Create compressed array that contains only the analyzed elements
		StackTraceElement[] compressed = new StackTraceElement[analyzedLength];
		// An empty input yields an empty array, and the input itself is returned.
		System.arraycopy(analyzedElements, 0, compressed, 0, analyzedLength);
		
		// Return compressed version if we actually saved space
		return analyzedLength < elements.length ? compressed : elements;
	}
	
	/**
	 * Checks whether the block of {@code length} elements at {@code start2} fits in the array
	 * and equals the block at {@code start1}.
	 */
	private static boolean subarraysAreEqual(StackTraceElement[] elements, int start1, int start2, int length) {
		// A block that would run past the end is never treated as a repeat.
		if (start2 + length > elements.length) {
			return false;
		}
		for (int k = 0; k < length; k++) {
			if (!elements[start1 + k].equals(elements[start2 + k])) {
				return false;
			}
		}
		return true;
	}
}
