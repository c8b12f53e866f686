/*
 * One-argument function that returns the slice of the held text for a given IndexRange, using
 * TextUtils2.slice.
 */
package app.di;

public final class LambdaCharSequenceFilter extends LambdaBase implements UnaryFunction {
    public final CharSequence text;

    public LambdaCharSequenceFilter(CharSequence charSequence) {
        super(1);
        this.text = charSequence;
    }

    @Override
    public Object invoke(Object obj) {
        return TextUtils2.slice(this.text, ((IndexRange) obj));
    }
}
