/*
 * A one-argument function that fills a DialogSpec. It sets the title to text and the message to
 * clipLabel, adds a copy button whose CopyAction carries clipLabel, and clears the positive
 * button.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class PageUpdate extends Lambda implements Function1 {
    public final CharSequence text;
    public final String clipLabel;

    public PageUpdate(CharSequence text, String clipLabel) {
        super(1);
        this.text = text;
        this.clipLabel = clipLabel;
    }

    @Override
    public Object invoke(Object arg) {
        // Throws ClassCastException when the argument is not a DialogSpec.
        DialogSpec dialog = (DialogSpec) arg;
        dialog.setTitle(text);
        dialog.setMessage(clipLabel, false);
        dialog.addButton(
                dralalio.launcher.R.string.dialog_debug_copy, 0, false, false, new CopyAction(clipLabel, null));
        dialog.setPositiveButton(null);
        return Unit.INSTANCE;
    }
}
