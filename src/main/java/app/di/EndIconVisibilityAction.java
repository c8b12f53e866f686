/*
 * A four-argument callback that shows a text field's end icon only while the entered text differs
 * from a fixed expected string.
 */
package app.di;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EndIconVisibilityAction extends Lambda implements Function4 {

    public final String expected;

    public EndIconVisibilityAction(String expected) {
        // The arity 4 given to Lambda matches the four parameters of invoke.
        super(4);
        this.expected = expected;
    }

    @Override
    public Object invoke(Object dialogArg, Object textArg, Object layoutArg, Object editTextArg) {
        SimpleDialog dialog = (SimpleDialog) dialogArg;
        CharSequence sequence = (CharSequence) textArg;
        TextInputLayout textInputLayout = (TextInputLayout) layoutArg;
        TextInputEditText textInput = (TextInputEditText) editTextArg;
        // For example, with expected "abc", typing "abc" hides the icon and typing "abd" shows it.
        textInputLayout.setEndIconVisible(!Intrinsics.areEqual(sequence.toString(), expected));
        return Unit.INSTANCE;
    }
}
