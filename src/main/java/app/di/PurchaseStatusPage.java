/*
 * Shows the purchase-status sheet layout and turns the secondary button into a visible go-back
 * button.
 */
package app.di;

import android.widget.TextView;

public final class PurchaseStatusPage extends OverlayBase {
    public PurchaseStatusPage(OverlayHost host, SubscriptionPrefs prefs) {
        super(host, prefs, dralalio.launcher.R.layout.purchase_sheet_status);
    }

    @Override
    public void initHost() {
        // The button comes from OverlayBase; the value 0 is View.VISIBLE.
        TextView textView = this.secondaryButton;
        textView.setVisibility(0);
        textView.setText(this.activity.getText(dralalio.launcher.R.string.button_go_back));
        textView.setOnClickListener(new ClickListener(this, 5));
    }
}
