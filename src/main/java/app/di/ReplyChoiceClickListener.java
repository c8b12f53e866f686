package app.di;

import android.view.View;

/**
 * Click on a canned reply chip of an expanded notification: hands the notification's reply action
 * with the chip's text to the reply listeners (NotificationDotsController.matchesAnyListener), which
 * open the reply with that text.
 */
public final class ReplyChoiceClickListener implements View.OnClickListener {
    public final NotificationDotsController controller;
    public final NotificationActionHolder replyAction;
    public final View chip;
    /** The decompiled listener's case; 0 is the reply-choice chip, the only one used. */
    public final int kind;

    public ReplyChoiceClickListener(NotificationDotsController controller, NotificationActionHolder replyAction, View chip, int kind) {
        this.controller = controller;
        this.replyAction = replyAction;
        this.chip = chip;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The chip's tag holds its reply choice (NotificationItem.bindPopupView).
        this.controller.matchesAnyListener(this.replyAction, (CharSequence) this.chip.getTag());
    }
}
