package app.di;

import android.view.View;

/**
 * The positive button of a SimpleDialog: its action runs and the dialog closes with POSITIVE, which its result callback
 * gets once the sheet views are removed; the dialogs it clears (addButton's clearsPrevious and clearsStack) are not
 * shown again.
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
        // The button may take dialogs out of the stack under this one, so that closing it does not
        // bring them back: the one just under it, or those of its group (its dialogData).
        TextDialogContent.BuilderResult args = dialog.arguments;
        if (args.getPositiveButtonClearsPreviousDialog() && content.previous != null) {
            content.previous = content.previous.previous;
        }
        if (args.getPositiveButtonClearsDialogGroupFromBackstack() && content.dialogData != null) {
            while (content.previous != null && content.dialogData.equals(content.previous.dialogData)) {
                content.previous = content.previous.previous;
            }
        }
        dialog.result = DialogResult.POSITIVE;
        DialogButtonsKt.press(dialog, dialog.arguments.getOnPositiveButtonPressed(), view);
    }
}
