package app.di;

import android.view.View;

/**
 * Two-argument click callback that launches the scoped action on the screen's coroutine scope.
 */
public final class ActionInvokeLambda extends LambdaBase implements SuspendFunction {
    public final AdvancedSettingsScreen host;
    public final ActionEvent scope;

    public ActionInvokeLambda(final AdvancedSettingsScreen host, final ActionEvent scope) {
        this.host = host;
        this.scope = scope;
        super(2);
    }

    @Override
    public Object invoke(Object view, Object checked) {
        View clicked = (View) view;
        ((Boolean) checked).booleanValue();
        AdvancedSettingsScreen host = this.host;
        // The trailing 6 is passed through to launch together with the two null arguments.
        ActionPair.launch(new ActionPair(host.coroutineScope, host.eventLogger), this.scope, null, null, 6);
        return UnitObject.instance;
    }
}
