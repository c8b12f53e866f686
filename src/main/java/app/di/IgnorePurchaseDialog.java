/*
 * Sets up a DialogSpec as a loading dialog titled "Ignore purchase" that asks for an order id and
 * hands the entry to an IgnoreOrderIdCallback bound to the debug handler given at construction.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class IgnorePurchaseDialog extends Lambda implements Function1 {
    public final DebugCommandHandler purchase;

    public IgnorePurchaseDialog(DebugCommandHandler purchase) {
        super(1);
        this.purchase = purchase;
    }

    @Override
    public Object invoke(Object arg) {
        DialogSpec dialog = (DialogSpec) arg;
        String title = "Ignore purchase";
        dialog.setTitle(title);
        String message = "You can also enter the order id a second time to un-ignore the corresponding purchase";
        dialog.setMessage(message, false);
        dialog.setLoading(true);
        String hint = "GPA.0000-0000-0000-00000";
        // Only the callback argument carries the debug handler; the hint just shows the expected
        // shape of an order id.
        dialog.showInputDialog(null, "Your order id", hint, null, 1, true, null, new IgnoreOrderIdCallback(purchase), null);
        return Unit.INSTANCE;
    }
}
