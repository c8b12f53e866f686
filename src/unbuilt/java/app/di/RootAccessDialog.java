/*
 * Shared singleton that fills in a dialog builder for denied root access. It sets the title, the
 * explanatory lock-screen text, a help button with its listener, and the default positive button.
 */
package app.di;

import dralalio.launcher.R;

public final class RootAccessDialog extends LambdaBase implements Function1 {
    public static final RootAccessDialog INSTANCE = new RootAccessDialog();

    public RootAccessDialog() {
        super(1);
    }

    @Override
    public Object invoke(Object dialogBuilder) {
        DialogBuilder builder = (DialogBuilder) dialogBuilder;
        int i = R.string.root_access_denied;
        builder.setTitleRes(i);
        DialogBuilder.UiControllerDefaults.setProgress(builder, R.string.root_access_denied_lock_screen_text, false, 2, null);
        DialogBuilder.UiControllerDefaults.addButton(builder, R.string.button_help, 0, false, false, new ItemListener(null), 14, null);
        DialogBuilder.UiControllerDefaults.setPositiveButton(builder, null, 1, null);
        return UnitObject.instance;
    }
}
