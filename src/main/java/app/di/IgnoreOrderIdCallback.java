package app.di;

import android.text.Editable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Done action of the "ignorepurchase" debug dialog: the repository toggles the "ignored" flag of the
 * purchase with the entered order id (togglePurchaseIgnore), which closes the dialog or marks the
 * field when no stored purchase has that id.
 */
public final class IgnoreOrderIdCallback extends Lambda<Unit>
        implements Function3<SimpleDialog, TextInputLayout, TextInputEditText, Unit> {
    public final DebugCommandHandler handler;

    public IgnoreOrderIdCallback(DebugCommandHandler handler) {
        super(3);
        this.handler = handler;
    }

    @Override
    public Unit invoke(SimpleDialog dialog, TextInputLayout layout, TextInputEditText editText) {
        Editable text = editText == null ? null : editText.getText();
        String orderId = text == null ? "" : text.toString().trim();
        BuildersKt.launch(handler.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PurchaseIgnoreToggleKt.togglePurchaseIgnore(handler, orderId, layout, dialog, continuation));
        return Unit.INSTANCE;
    }
}
