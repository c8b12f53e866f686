/*
 * Handles a click on a preview item.
 */
package app.di;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ItemHost $this_initPreview$inlined$launchRequest;
    public final ListItem item;
    public final int $requestType$inlined;

    public RetryClickListener(ItemHost itemHost, ListItem listItem, int requestType) {
        this.$this_initPreview$inlined$launchRequest = itemHost;
        this.item = listItem;
        this.$requestType$inlined = requestType;
    }

    @Override
    public final void onClick(View view) {
        ItemHost itemHost = this.$this_initPreview$inlined$launchRequest;
        ListItem listItem = this.item;
        int i = this.$requestType$inlined;
        // The item is selected first, on both branches.
        itemHost.selection.select(listItem);
        if (itemHost.canRetry) {
            // Retrying starts the controller with the captured request type, 1 and null; if the
            // host cannot retry, notifyUnavailable is called and nothing is started.
            itemHost.controller.start(i, 1, null);
        } else {
            itemHost.notifyUnavailable();
        }
    }
}
