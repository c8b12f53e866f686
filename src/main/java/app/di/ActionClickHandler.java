/*
 * Provides a stateless four-argument Kotlin function, used by LauncherQuickAction as its click
 * handler, that casts its shortcut, view, list item and bundle arguments and returns Unit.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;
import android.view.View;

public final class ActionClickHandler extends Lambda implements Function4 {
    /**
     * One shared instance is enough because the function holds no state.
     */
    public static final ActionClickHandler INSTANCE = new ActionClickHandler();

    public ActionClickHandler() {
        super(4);
    }

    // does nothing besides checking the argument types
    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        AppShortcutItem shortcutItem = (AppShortcutItem) p1;
        View view = (View) p2;
        ListItem2 item = (ListItem2) p3;
        Bundle bundle = (Bundle) p4;
        return Unit.INSTANCE;
    }
}
