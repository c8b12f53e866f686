/*
 * Two kinds of click action in one type. One form is built from a TextView, and onClick opens a
 * fixed help article in a Custom Tab using that view's context. The other form is built from a
 * context and a URL, and invoke opens that URL. Each constructor sets only its own fields and
 * leaves the others null.
 */
package app.di;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LinkClickListener implements View.OnClickListener, Function1<View, Unit> {
    public final TextView textView;
    /** The link form (SpanHelper.appendLink's action): [url] opened in [context]. */
    public final Context context;
    public final String url;

    public LinkClickListener(TextView textView, int id) {
        this.textView = textView;
        this.context = null;
        this.url = null;
    }

    public LinkClickListener(Context context, String url) {
        this.textView = null;
        this.context = context;
        this.url = url;
    }

    /** A tap on a link appended with this action opens its [url]. */
    @Override
    public Unit invoke(View view) {
        Browser.launchCustomTab(context, url);
        return Unit.INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        // This path reads textView, so it needs the TextView constructor; in the other form
        // textView is null.
        Browser.launchCustomTab(
            this.textView.getContext(),
            "https://help.app.example/article/117-pro-subscription-in-india");
    }
}
