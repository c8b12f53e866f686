package app.di;

import android.view.View;

/**
 * A two-argument callback that receives a view and a boolean, ignores both, and updates the host's
 * visibility.
 */
public final class VisibilityAction extends Lambda implements Function2 {
    public final AppSettings host;

    public VisibilityAction(AppSettings host) {
        super(2);
        this.host = host;
    }

    @Override
    public Object invoke(Object first, Object second) {
        View view = (View) first;
        ((Boolean) second).booleanValue();
        // Visibility is updated before the panel refresh so that the refresh sees the new state.
        AppSettings.updateVisibility(this.host, false, 1);
        host.panel.refresh();
        return UnitObject.instance;
    }
}
