package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The home widget sheet's custom widget tile: "add" without a home widget opens the widget picker
 * for the home widget feed (opened from the settings, [editing], a back press there goes back to
 * them); "edit" opens the home widget's options.
 */
public final class WidgetAction extends Lambda implements Function2 {
    public final WidgetTile widget;
    public final ScreenNavigator owner;
    public final boolean editing;

    public WidgetAction(WidgetTile widget, ScreenNavigator owner, boolean editing) {
        super(2);
        this.widget = widget;
        this.owner = owner;
        this.editing = editing;
    }

    @Override
    public Object invoke(Object first, Object second) {
        if (widget != null) {
            owner.panel.context.urlResolver.openDetails(widget, true);
        } else {
            WidgetPartsKt.bindWidget(owner.panel.listeners.fifth, owner.widgetConfig.getGroupFeed(), editing);
        }
        return Unit.INSTANCE;
    }
}
