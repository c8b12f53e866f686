/*
 * Iterates over integers and then strings as one sequence of TextValue, converting each integer
 * through toString before any string is returned.
 */
package app.di;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChainedIterator implements Iterator<TextValue> {
  public final Iterator<Integer> numbers;
  public final Iterator<String> strings;

  public ChainedIterator(Iterator<Integer> left,Iterator<String> right){
	  numbers=left;
	  strings=right;
  }
	@Override
  public final boolean hasNext() {
    return numbers.hasNext() || strings.hasNext();
  }

	@Override
  public final TextValue next() {
    if (numbers.hasNext()) {
      return new TextValue(numbers.next().toString());
    }
    if (strings.hasNext()) {
      return new TextValue(strings.next());
    }

    // Reached only when both sources are exhausted, which is when hasNext returns false.
    throw new NoSuchElementException();
  }

}
