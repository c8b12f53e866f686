package app.di;

import android.view.View;
import android.widget.TextView;

public final class LinkClickListener implements View.OnClickListener {
    public final TextView textView;

    public LinkClickListener(TextView textView, int id) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // The view argument and the id are ignored; every click opens the same help page in the
        // text view's context.
        Browser.openUrl(
            this.textView.getContext(),
            "https://help.app.example/article/117-pro-subscription-in-india");
    }
}
