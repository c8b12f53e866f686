/*
 * Four-argument callback that restores the drawer's selection from its pending backup. The
 * arguments are cast but not otherwise used. pendingItems is copied into selectedApps, the backup
 * is cleared and notifySelectionChanged is called.
 */
package app.di;

import android.os.Bundle;
import android.view.View;

import java.util.List;

public final class RevertOrderFunction extends LambdaBase implements QuadFunction {
    public final AppDrawerList host;

    public RevertOrderFunction(AppDrawerList appDrawerList) {
        super(4);
        this.host = appDrawerList;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AppShortcutItem appShortcutItem = (AppShortcutItem) obj;
        View view = (View) obj2;
        LayoutNode layoutNode = (LayoutNode) obj3;
        Bundle bundle = (Bundle) obj4;
        List<AppShortcutItem> list = this.host.pendingItems;
        // A null backup throws instead of doing nothing. Because the backup is cleared after
        // copying, a second call without a new backup throws.
        if (list != null) {
            this.host.selectedApps.clear();
            this.host.selectedApps.addAll(list);
            this.host.pendingItems = null;
            this.host.notifySelectionChanged();
            return UnitObject.instance;
        }
        throw new IllegalStateException("selectedItemInfoListBackup is null even though revertOrderHsi is visible".toString());
    }
}
