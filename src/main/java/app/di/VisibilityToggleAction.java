/*
 * Two-argument Kotlin callback that opens the icon pack dialog in the controller's scope and
 * returns Unit, whatever view and flag it receives.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VisibilityToggleAction extends Lambda implements Function2 {
    public final IconAssistantController model;

    public VisibilityToggleAction(IconAssistantController model) {
        super(2);
        this.model = model;
    }

    @Override
    public Object invoke(Object view, Object visible) {
        // The casts still run, so a non-View first argument or a null or non-Boolean second
        // argument throws.
        View button = (View) view;
        boolean visibility = (Boolean) visible;
        DialogHelper.Companion.showDialog(this.model.getScope(), IconPackDialogAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
