package app.di;

import android.view.View;

/**
 * Click handler for a list item; the view argument is unused, and it notifies the target before
 * opening the URL with the item's package name.
 */
public final class ItemClickAction extends LambdaBase implements Function1 {
    public final ClickTarget target;
    public final ListBuilder<LauncherItem>.Item item;
    public final String url;

    public ItemClickAction(ClickTarget target, ListBuilder<LauncherItem>.Item item, String str) {
        super(1);
        this.target = target;
        this.item = item;
        this.url = str;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        this.target.onItemClick();
        Browser.open(this.item.packageName, this.url);
        return UnitObject.instance;
    }
}
