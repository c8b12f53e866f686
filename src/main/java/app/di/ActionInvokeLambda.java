/*
 * Click callback that takes a view and a checked flag, uses neither value, and launches a new
 * ActionPair for the stored event. The ActionPair is built from the host screen's dialog manager
 * and event logger.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class ActionInvokeLambda extends Lambda implements Function2 {
    public final AdvancedSettingsScreen host;
    public final ActionEvent scope;

    public ActionInvokeLambda(final AdvancedSettingsScreen host, final ActionEvent scope) {
        super(2);
        this.host = host;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object view, Object checked) {
        View clicked = (View) view;
        ((Boolean) checked).booleanValue();
        AdvancedSettingsScreen host = this.host;
        ActionPair.launch(new ActionPair(host.dialogManager, host.eventLogger), this.scope, null, null, 6);
        return Unit.INSTANCE;
    }
}
