package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The home widget sheet's custom widget tile ("add" without a home widget, "edit" with one).
 * The home widget picker it opens is not in the tree (no WidgetSelectItem for the home widget),
 * so a tap does nothing yet.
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
        View view = (View) first;
        boolean checked = ((Boolean) second).booleanValue();
        return Unit.INSTANCE;
    }
}
