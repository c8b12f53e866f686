package app.di;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EndIconVisibilityAction extends LambdaBase implements QuadFunction {

    public final String expected;

    public EndIconVisibilityAction(String expected) {
        super(4);
        this.expected = expected;
    }

    @Override
    public Object apply(Object dialogArg, Object textArg, Object layoutArg, Object editTextArg) {
        // The argument order is dialog, text, layout, edit text; a different order fails with
        // ClassCastException.
        SimpleDialog dialog = (SimpleDialog) dialogArg;
        CharSequence sequence = (CharSequence) textArg;
        TextInputLayout textInputLayout = (TextInputLayout) layoutArg;
        TextInputEditText textInput = (TextInputEditText) editTextArg;
        // The icon is shown only when the text differs from expected, compared as plain strings.
        textInputLayout.setEndIconVisible(!Equality.areEqual(sequence.toString(), expected));
        return UnitObject.instance;
    }
}
