package app.di;

import android.view.View;

/**
 * Shows the dialog with the dismiss callback in the model's scope when invoked; the view and
 * visibility arguments are not used.
 */
public final class VisibilityToggleAction extends Lambda implements Function2 {
    public final IconAssistantController model;

    public VisibilityToggleAction(IconAssistantController model) {
        super(2);
        this.model = model;
    }

    @Override
    public Object invoke(Object view, Object visible) {
        View button = (View) view;
        boolean visibility = (Boolean) visible;
        // Arguments that are not a View and a Boolean still throw ClassCastException above.
        DialogHelper.DialogHelperCompanion.show(this.model.scope, false, null, DismissCallback.INSTANCE, 3, null);
        return UnitObject.instance;
    }
}
