/*
 * Two-argument callback for a dialog's result: when the result is POSITIVE it sets flag 8 on the
 * owning controller's channel to true and posts a HiddenAppsSuggestions built from the
 * controller's stats measurer; any other result does nothing. It always returns Unit.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PositiveClickAction extends Lambda implements Function2 {
    public final ReplyController owner;

    public PositiveClickAction(ReplyController simpleDialogButton) {
        super(2);
        owner = simpleDialogButton;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        SimpleDialog dialog = (SimpleDialog) obj;
        DialogResult dialogResult = (DialogResult) obj2;
        if (dialogResult == DialogResult.POSITIVE) {
            owner.channel.setFlag(8L, true);
            ReplyController simpleDialogButton = owner;
            StatsCache stats = simpleDialogButton.getStats();
            simpleDialogButton.post(new HiddenAppsSuggestions(stats.measurer));
        }
        return Unit.INSTANCE;
    }
}
