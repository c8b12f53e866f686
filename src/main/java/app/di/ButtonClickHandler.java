/*
 * Handles a click on a sheet button: it runs the button's own onClick with the clicked view when
 * one is set, then always calls the adapter's onDismiss, so every button press closes the sheet.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ButtonClickHandler extends Lambda implements Function2 {
    public final SheetAdapter adapter;

    public ButtonClickHandler(SheetAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object view, Object item) {
        return this.invoke((View) view, (SheetAdapter.ButtonItem) item);
    }

    public final Object invoke(View view, SheetAdapter.ButtonItem item) {
        Function1 onClick = item.onClick;
        if (onClick != null) {
            onClick.invoke(view);
        }
        this.adapter.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
