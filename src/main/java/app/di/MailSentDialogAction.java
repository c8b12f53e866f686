package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import dralalio.launcher.R;

public final class MailSentDialogAction extends BaseLambda implements Function1 {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final MailSentDialogAction INSTANCE;

    public MailSentDialogAction() {
        super(1);
    }

    @Override
    public Object apply(Object o) {
        UiController controller = (UiController) o;
        controller.setTitle(R.string.niagarald_mail_sent_dialog_title);
        // Sets the title, message and a single okay button on the given controller, then returns
        // the unit value.
        UiController.UiControllerDefaults.setMessage$default(controller, R.string.niagarald_mail_sent_dialog_text, false, 2, null);
        UiController.UiControllerDefaults.setButton$default(controller, R.string.button_okay, 0, true, false, null, 26, null);
        return Unit.INSTANCE;
    }

    static {
        MailSentDialogAction instance = new MailSentDialogAction();
        INSTANCE = instance;
    }
}
