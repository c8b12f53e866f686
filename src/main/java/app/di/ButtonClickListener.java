/*
 * Shared two-argument Kotlin lambda that treats its arguments as a View and a
 * ScreenHolder.ButtonTile, then runs that tile's onClick with the view and returns Unit.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ButtonClickListener extends Lambda implements Function2 {
    public static final ButtonClickListener INSTANCE = new ButtonClickListener();

    public ButtonClickListener() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        ((ScreenHolder.ButtonTile) obj2).onClick.invoke(view);
        return Unit.INSTANCE;
    }
}
