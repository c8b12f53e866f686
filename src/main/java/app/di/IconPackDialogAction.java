/*
 * Fills a DialogSpec with a title and a message from string resources and one button wired to a
 * new PositiveClickHandler, then clears the positive button.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IconPackDialogAction extends Lambda<Unit> implements Function1<DialogSpec, Unit> {

    public static final IconPackDialogAction INSTANCE = new IconPackDialogAction();

    public IconPackDialogAction() {
        // Arity 1 matches Function1.
        super(1);
    }

    @Override
    public Unit invoke(DialogSpec p) {
        p.setTitleRes(dralalio.launcher.R.string.dialog_title_get_more_icon_packs);
        p.setMessageRes(dralalio.launcher.R.string.dialog_no_icon_pack_text,
                false);
        p.addButton(dralalio.launcher.R.string.dialog_no_icon_pack_positive,
                0, true, false,
                new PositiveClickHandler());
        p.setPositiveButton(null);
        return Unit.INSTANCE;
    }
}
