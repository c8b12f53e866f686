package app.di;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class IgnorePurchaseDialog extends Lambda implements gZjSk3aP2Qa {
    public final PurchaseRepository purchase;

    public IgnorePurchaseDialog(PurchaseRepository purchase) {
        super(1);
        this.purchase = purchase;
    }

    @Override
    public Object ij08ww8s5xj6oxoZJLLRzzsO(Object arg) {
        UiController dialog = (UiController) arg;
        // Dialog for marking an order id as ignored.
        String title = "Ignore purchase";
        dialog.setTitle(title);
        String message = "You can also enter the order id a second time to un-ignore the corresponding purchase";
        UiController.UiControllerDefaults.setMessage(dialog, message, false, 2, null);
        UiController.UiControllerDefaults.setLoading(dialog, false, 1, null);
        String hint = "GPA.0000-0000-0000-00000";
        // Submitting the same id again un-ignores the purchase, as the message tells the user;
        // IgnoreOrderIdCallback receives the entered text.
        UiController.UiControllerDefaults.showInputDialog(dialog, null, "Your order id", hint, null, 0, true, null, new IgnoreOrderIdCallback(purchase), null, 345, null);
        return Unit.INSTANCE;
    }
}
