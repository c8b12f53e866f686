/*
 * Two-argument callback that closes the add-item activity only while its dismissable flag is true;
 * the widget branch of PinRequestHandler clears that flag, so the activity then stays open.
 */
package dralalio.launcher.shortcut;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AutoFinishHandler extends Lambda implements Function2 {
    public final AddItemActivity activity;

    public AutoFinishHandler(AddItemActivity addItemActivity) {
        super(2);
        this.activity = addItemActivity;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        if (this.activity.dismissable) {
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
