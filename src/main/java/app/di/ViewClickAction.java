package app.di;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin two-argument lambda; the generic invoke unboxes the second argument, so a null or
 * non-Boolean value throws.
 */
public final class ViewClickAction extends Lambda implements Function2 {

    public final ScreenNavigator owner;

    public ViewClickAction(ScreenNavigator owner) {
        super(2);
        this.owner = owner;
    }

    @Override public Object invoke(Object v1, Object v2) {
        return invoke((View) v1, ((Boolean) v2).booleanValue());
    }

    /**
     * Ignores both the view and the checked state and always opens the weather dialog.
     */
    public final Unit invoke(View view, boolean checked) {
        this.owner.dispatcher.showWeatherDialog();
        return Unit.INSTANCE;
    }
}
