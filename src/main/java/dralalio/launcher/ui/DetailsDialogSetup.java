/*
 * Configures a DialogSpec for the permission-usage screen. It sets the permission group label as
 * the title and the details text as the message, adds one okay button, and sets a dismiss handler
 * that finishes the owning activity.
 */
package dralalio.launcher.ui;

import app.di.DialogSpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DetailsDialogSetup extends Lambda implements Function1 {
    public final CharSequence message;
    public final CharSequence title;
    public final PermissionUsageActivity activity;

    public DetailsDialogSetup(CharSequence charSequence, CharSequence charSequence2, PermissionUsageActivity permissionUsageActivity) {
        // The argument to Lambda is the arity, which is 1 because invoke takes the single
        // DialogSpec.
        super(1);
        this.title = charSequence;
        this.message = charSequence2;
        this.activity = permissionUsageActivity;
    }

    @Override
    public Object invoke(Object obj) {
        DialogSpec dialogBuilder = (DialogSpec) obj;
        dialogBuilder.setTitle(this.title);
        dialogBuilder.setMessage(this.message, true);
        dialogBuilder.addButton(dralalio.launcher.R.string.button_okay, 0, false, false, new ViewSuspendLambda(null));
        // Dismissing the dialog ends PermissionUsageActivity, whose onCreate shows nothing but
        // this dialog.
        dialogBuilder.setOnDismiss(new FinishActivityLambda(this.activity));
        return Unit.INSTANCE;
    }
}
