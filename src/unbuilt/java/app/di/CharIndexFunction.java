/*
 * A two-argument function that searches a character sequence from a start index for any of the
 * given chars, optionally ignoring case, and returns a Pair3 of the match index and length 1, or
 * null on no match.
 */
package app.di;

public final class CharIndexFunction extends LambdaBase implements SuspendFunction {
    public final char[] chars;
    public final boolean ignoreCase;

    public CharIndexFunction(char[] chars, boolean ignoreCase) {
        super(2);
        this.chars = chars;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public Object invoke(Object receiver, Object start) {
        CharSequence charSequence = (CharSequence) receiver;
        int startIndex = ((Number) start).intValue();
        int index = TextUtils2.indexOfAny(charSequence, this.chars, startIndex, this.ignoreCase);
        return index < 0 ? null : new Pair3(Integer.valueOf(index), 1);
    }
}
