package app.di;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LaunchTextInputAction extends Lambda implements SuspendFunction3 {
    public final ScreenHolder screenHolder;

    public LaunchTextInputAction(final ScreenHolder screenHolder) {
        super(3);
        this.screenHolder = screenHolder;
    }

    @Override
    public final Object invoke(Object dialog, Object layout, Object editText) {
        final Dialog dialogFragment = (Dialog) dialog;
        final TextInputLayout textInputLayout = (TextInputLayout) layout;
        final TextInputEditText nameEditText = (TextInputEditText) editText;
        final TextFieldValidator textFieldValidator = new TextFieldValidator(screenHolder, dialogFragment, textInputLayout, nameEditText, null);
        // The validator runs in the dialog's scope, so its lifetime follows that scope.
        CoroutineBuilders.launch(dialogFragment.scope, null, 0, textFieldValidator, 3, null);

        return UnitObject.instance;
    }
}
