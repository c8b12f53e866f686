package app.di;

import android.view.View;

/**
 * The positive button of a SimpleDialog: its action runs and the dialog closes with POSITIVE, which its result callback
 * gets once the sheet views are removed.
 */
public final class PositiveButtonListener implements View.OnClickListener {
    public final SimpleDialog dialog;
    public final TextDialogContent content;

    public PositiveButtonListener(SimpleDialog dialog, TextDialogContent content) {
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        dialog.result = DialogResult.POSITIVE;
        DialogButtonsKt.press(dialog, dialog.arguments.getOnPositiveButtonPressed(), view);
    }
}
