package app.di;

import android.view.View;

/**
 * The negative button of a SimpleDialog (button 0): its action runs and the dialog closes with NEGATIVE, which its
 * result callback gets once the sheet views are removed.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final SimpleDialog dialog;
    public final TextDialogContent content;
    public final int button;

    public DialogButtonListener(SimpleDialog dialog, TextDialogContent content, int button) {
        this.dialog = dialog;
        this.content = content;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        dialog.result = DialogResult.NEGATIVE;
        DialogButtonsKt.press(dialog, dialog.arguments.getOnNegativeButtonPressed(), view);
    }
}
