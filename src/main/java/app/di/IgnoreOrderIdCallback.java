package app.di;

import android.text.Editable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Done action of the "ignorepurchase" debug dialog: toggles the "ignored" flag of the purchase
 * with the entered order id, then closes the dialog. An empty entry only closes it.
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
        if (orderId.length() > 0) {
            DebugCommandHandler.getViewModel(handler).toggleIgnoredOrderId(orderId);
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
