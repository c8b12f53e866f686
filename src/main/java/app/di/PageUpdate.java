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
        DialogBuilder dialog = (DialogBuilder) arg;
        dialog.setTitle(text);
        DialogBuilder.UiControllerDefaults.setMessage(dialog, clipLabel, false, 2, null);
        DialogBuilder.UiControllerDefaults.addActionButton(dialog,
                dralalio.launcher.R.string.dialog_debug_copy, 0, false, false, new CopyAction(clipLabel, null),
                14, null);
        DialogBuilder.UiControllerDefaults.setPositiveButton(dialog, null, 1, null);
        return Unit.INSTANCE;
    }
}
