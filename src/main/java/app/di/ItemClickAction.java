/*
 * Click handler for a list item that tells the click target about the click and then opens the
 * stored URL as a custom tab using the builder's context.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickAction extends Lambda implements Function1 {
    public final ClickTarget target;
    public final ListBuilder.Builder item;
    public final String url;

    public ItemClickAction(ClickTarget target, ListBuilder.Builder item, String str) {
        super(1);
        this.target = target;
        this.item = item;
        this.url = str;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        // The target is notified before the tab is launched.
        this.target.onItemClick();
        Browser.launchCustomTab(this.item.context, this.url);
        return Unit.INSTANCE;
    }
}
