package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

/**
 * Builds the dialog of one changelog entry (ActionPair.launch): its cover picture when it has one,
 * its icon and title, and an OK button.
 */
public final class ActionLaunchBlock extends Lambda implements Function1 {
    public final ActionEvent event;
    public final ActionPair presenter;

    public ActionLaunchBlock(ActionEvent event, ActionPair presenter) {
        super(1);
        this.event = event;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        DialogSpec spec = (DialogSpec) o;
        // 0 means the entry has no cover picture (as ChangelogNotifier reads it).
        if (this.event.coverRes != 0) {
            spec.setLargeImageRes(this.event.coverRes);
        }
        spec.setIconFromRes(this.event.iconRes, true);
        spec.setTitleRes(this.event.title);
        spec.addButton(R.string.button_okay, 0, false, false, null);
        return Unit.INSTANCE;
    }
}
