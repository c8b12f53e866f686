/*
 * A purchase sheet that hides the asterisk and shows the secondary and tertiary buttons, each with
 * its own text and click handler.
 */
package app.di;

import android.widget.TextView;

public final class MessageBannerView extends PurchaseSheetView {
    public MessageBannerView(final OverlayHost host, final Payload payload) {
        super(host, payload);
    }

    @Override
    public boolean shouldShowAsterisk() {
        return false;
    }

    @Override
    public void setButtonTexts(final CharSequence tertiaryText, final CharSequence primaryText, final CharSequence secondaryText) {
        final TextView secondaryButton = this.secondaryButton;
        final TextView tertiaryButton = this.tertiaryButton;
        // 0 is View.VISIBLE, so both buttons are forced visible whatever their earlier state.
        secondaryButton.setVisibility(0);
        tertiaryButton.setVisibility(0);
        secondaryButton.setText(secondaryText);
        tertiaryButton.setText(tertiaryText);
        secondaryButton.setOnClickListener(new ClickListener(this, 4));
        tertiaryButton.setOnClickListener(new ActionClickListener(this, 7));
    }
}
