/*
 * A stateless Kotlin function that fills in a DialogSpec for the "mail sent" dialog: a title, a
 * message and a single okay button.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import dralalio.launcher.R;

public final class MailSentDialogAction extends Lambda<Unit> implements Function1<DialogSpec, Unit> {
    /**
     * Single shared instance, created in the static initializer, since the lambda captures
     * nothing.
     */
    public static final MailSentDialogAction INSTANCE;

    public MailSentDialogAction() {
        super(1);
    }

    @Override
    public Unit invoke(DialogSpec controller) {
        controller.setTitleRes(R.string.niagarald_mail_sent_dialog_title);
        controller.setMessageRes(R.string.niagarald_mail_sent_dialog_text, false);
        controller.addButton(R.string.button_okay, 0, true, false, null);
        return Unit.INSTANCE;
    }

    static {
        MailSentDialogAction instance = new MailSentDialogAction();
        INSTANCE = instance;
    }
}
