/*
 * Two-argument callback that ignores its view and checked flag and opens the icon-pack dialog in
 * the target controller's scope, returning Unit.
 */
package app.di;

import android.view.View;

public final class ShowViewAction extends LambdaBase
implements BinaryFunction {
    public final IconAssistantController target;

    public ShowViewAction(IconAssistantController target) {
        super(2);
        this.target = target;
    }

    @Override
    public Object invoke(Object viewArg, Object checkedArg) {
        View view = (View)viewArg;
        ((Boolean)checkedArg).booleanValue();
        DialogHelperCompanion.Defaults.showIconPackDialog(target.scope, false, null, IconPackDialogAction.INSTANCE, 3, null);
        return UnitObject.instance;
    }
}
