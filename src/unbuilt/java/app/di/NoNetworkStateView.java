/*
 * Sheet overlay on the purchase_sheet_status layout. When its host is set up it shows the loading
 * animation and the loading text with a no-network message. On Android Q or later it also shows a
 * retry button.
 */
package app.di;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import dralalio.launcher.R;

public final class NoNetworkStateView extends BaseOverlayView {
    public final Delayable retryButtonState;

    public NoNetworkStateView(SheetHost sheetHost, SubscriptionPrefs subscriptionPrefs, Delayable delayable) {
        super(sheetHost, subscriptionPrefs, R.layout.purchase_sheet_status);
        this.retryButtonState = delayable;
    }

    @Override
    public void initHost() {
        ((LottieAnimationView) this.loadingAnimation.getValue()).setVisibility(0);
        TextView loadingText = getLoadingText();
        loadingText.setVisibility(0);
        loadingText.setText(this.activity.getText(R.string.error_no_network));
        // Below Q the retry button keeps whatever visibility the layout gives it.
        if (AndroidVersions.isAtLeastQ) {
            TextView textView = this.retryButton;
            textView.setVisibility(0);
            textView.setText(this.activity.getText(R.string.error_no_network_button));
            textView.setOnClickListener(new ClickListener(this, 4));
        }
    }
}
