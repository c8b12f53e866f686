/*
 * Turns emoji processing on and off for one TextView by wrapping its TransformationMethod and
 * adding or removing an EmojiInputFilter in its filter array. The outer class chooses one of two
 * helpers at construction. One applies changes straight to the view. The other forwards to that
 * same kind of helper, but only while a static availability check passes. Callers go through the
 * shared EmojiHelperBase methods on the chosen helper.
 */
package app.di;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final EmojiHelperBase helper;

    /**
     * Changes the TextView directly; it starts enabled and owns one EmojiInputFilter, which it
     * adds or looks for by identity.
     */
    public static class EmojiEnabledHelper extends EmojiHelperBase {
        public final EmojiInputFilter emojiFilter;
        public boolean enabled;
        public final TextView textView;

        public EmojiEnabledHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.emojiFilter = new EmojiInputFilter(textView);
        }

        @Override
        public void applyTransformation(boolean z) {
            // Only a true argument re-wraps the current method; false leaves the view unchanged
            // rather than unwrapping.
            if (z) {
                TransformationMethod transformationMethod = wrapTransformationMethod(this.textView.getTransformationMethod());
                this.textView.setTransformationMethod(transformationMethod);
            }
        }

        @Override
        public InputFilter[] updateFilters(InputFilter[] inputFilterArr) {
            // When disabled, this removes every EmojiInputFilter instance, not just this helper's,
            // by recording the matching indexes first. Example: [A, E, B] records {1}, allocates
            // length 2 and copies A and B.
            if (!this.enabled) {
                SparseArray sparseArray = new SparseArray(1);
                for (int i = 0; i < inputFilterArr.length; i++) {
                    if (inputFilterArr[i] instanceof EmojiInputFilter) {
                        sparseArray.put(i, inputFilterArr[i]);
                    }
                }
                // If there are no emoji filters, the same array comes back, so callers get no
                // copy.
                if (sparseArray.size() == 0) {
                    return inputFilterArr;
                }
                InputFilter[] inputFilterArr2 = new InputFilter[(inputFilterArr.length - sparseArray.size())];
                int length = inputFilterArr.length;
                int i2 = 0;
                for (int i3 = 0; i3 < length; i3++) {
                    if (sparseArray.indexOfKey(i3) < 0) {
                        inputFilterArr2[i2] = inputFilterArr[i3];
                        i2++;
                    }
                }
                return inputFilterArr2;
            }
            // When enabled, an identity check against this helper's own filter keeps repeated
            // calls from appending it twice. Example: [A, B] becomes [A, B, emojiFilter], and a
            // second call returns that array unchanged.
            int length2 = inputFilterArr.length;
            for (int i4 = 0; i4 < length2; i4++) {
                InputFilter inputFilter = inputFilterArr[i4];
                EmojiInputFilter emojiInputFilter = this.emojiFilter;
                if (inputFilter == emojiInputFilter) {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr3 = new InputFilter[(inputFilterArr.length + 1)];
            System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length2);
            inputFilterArr3[length2] = this.emojiFilter;
            return inputFilterArr3;
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (this.enabled) {
                // Password masking is never wrapped, and an existing emoji wrapper is not wrapped
                // again.
                if ((transformationMethod instanceof EmojiTransformationMethod) || (transformationMethod instanceof PasswordTransformationMethod)) {
                    return transformationMethod;
                }
                return new EmojiTransformationMethod(transformationMethod);
            } else if (transformationMethod instanceof EmojiTransformationMethod) {
                return ((EmojiTransformationMethod) transformationMethod).original;
            } else {
                return transformationMethod;
            }
        }

        @Override
        public void setEnabled(boolean z) {
            // The flag must be set first, because wrapTransformationMethod and updateFilters both
            // branch on it.
            this.enabled = z;
            TransformationMethod transformationMethod = wrapTransformationMethod(this.textView.getTransformationMethod());
            this.textView.setTransformationMethod(transformationMethod);
            InputFilter[] filters = this.textView.getFilters();
            this.textView.setFilters(updateFilters(filters));
        }
    }

    /**
     * Common type for both helpers; every method here throws, so only the subclass overrides do
     * real work.
     */
    public static class EmojiHelperBase {
        public void applyTransformation(boolean z) {
            throw null;
        }

        public InputFilter[] updateFilters(InputFilter[] inputFilterArr) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            throw null;
        }

        public void setEnabled(boolean z) {
            throw null;
        }
    }

    /**
     * Runs the availability check again on every call, so the same helper can act or pass through
     * depending on when it is called.
     */
    public static class GatedEmojiHelper extends EmojiHelperBase {
        public final EmojiEnabledHelper delegate;

        public GatedEmojiHelper(TextView textView) {
            this.delegate = new EmojiEnabledHelper(textView);
        }

        public final boolean isEmojiUnavailable() {
            return !androidx.emoji2.text.hOddXyBrC5.SrRMVwCHMrqf7R4RzbQf();
        }

        @Override
        public void applyTransformation(boolean z) {
            if (!isEmojiUnavailable()) {
                this.delegate.applyTransformation(z);
            }
        }

        @Override
        public InputFilter[] updateFilters(InputFilter[] inputFilterArr) {
            return isEmojiUnavailable() ? inputFilterArr : this.delegate.updateFilters(inputFilterArr);
        }

        @Override
        public boolean isEnabled() {
            // Not gated, so it reports the recorded flag even while emoji support is unavailable.
            return this.delegate.isEnabled();
        }

        @Override
        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            return isEmojiUnavailable() ? transformationMethod : this.delegate.wrapTransformationMethod(transformationMethod);
        }

        @Override
        public void setEnabled(boolean z) {
            // While unavailable, only the delegate's flag is recorded and the TextView is left
            // alone; a later call made after the check passes brings the view in line.
            if (isEmojiUnavailable()) {
                this.delegate.enabled = z;
            } else {
                this.delegate.setEnabled(z);
            }
        }
    }

    /**
     * A true argument selects the ungated helper; false selects the one gated on availability.
     */
    public EmojiTextViewHelper(TextView textView, boolean z) {
        ColorUtils.requireNonNull(textView, "textView cannot be null");
        if (!z) {
            this.helper = new GatedEmojiHelper(textView);
        } else {
            this.helper = new EmojiEnabledHelper(textView);
        }
    }
}
