/*
 * A three-argument function that builds a TextFieldValidator from a dialog, its text input layout
 * and edit text, plus the held SignInValidator. It then starts validation in a coroutine on the
 * dialog's scope. The launch is fire-and-forget, so invoke returns Unit before validation
 * completes.
 */
package app.di;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LaunchTextInputAction extends Lambda implements Function3 {
    public final SignInValidator screenHolder;

    public LaunchTextInputAction(final SignInValidator screenHolder) {
        super(3);
        this.screenHolder = screenHolder;
    }

    @Override
    public final Object invoke(Object dialog, Object layout, Object editText) {
        // The casts throw ClassCastException if the callback passes arguments of other types or in
        // another order.
        final SimpleDialog dialogFragment = (SimpleDialog) dialog;
        final TextInputLayout textInputLayout = (TextInputLayout) layout;
        final TextInputEditText nameEditText = (TextInputEditText) editText;
        final TextFieldValidator textFieldValidator = new TextFieldValidator(screenHolder, dialogFragment, textInputLayout, nameEditText);
        // The coroutine is tied to the dialog's scope, so cancelling that scope also cancels a
        // validation still in progress.
        BuildersKt.launch(dialogFragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> textFieldValidator.validate(continuation));

        return Unit.INSTANCE;
    }
}
