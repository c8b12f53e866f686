package dralalio.launcher.ui;

import app.di.DialogBuilder;
import app.di.Function1;
import app.di.Lambda;
import app.di.UnitObject;

/**
 * Fills the details dialog with the group label as title, the explanation as message and one okay
 * button.
 */
public final class DetailsDialogSetup extends Lambda implements Function1 {
    public final CharSequence message;
    public final CharSequence title;
    public final PermissionUsageActivity activity;

    public DetailsDialogSetup(CharSequence charSequence, CharSequence charSequence2, PermissionUsageActivity permissionUsageActivity) {
        // Arity 1, since it is invoked with the DialogBuilder.
        super(1);
        this.title = charSequence;
        this.message = charSequence2;
        this.activity = permissionUsageActivity;
    }

    @Override
    public Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        dialogBuilder.setTitle(this.title);
        dialogBuilder.setMessage(this.message, true);
        DialogBuilder.DefaultImpls.addButton(dialogBuilder, dralalio.launcher.R.string.button_okay, 0, false, false, new ViewSuspendLambda(null), 14, null);
        // The activity holds only this dialog, so dismissal goes back to it.
        dialogBuilder.setOnDismiss(new FinishActivityLambda(this.activity));
        return UnitObject.INSTANCE;
    }
}
