/*
 * Kotlin one-argument function object used as a click handler; it ignores the view it receives.
 * With dismissOnly set it reports false through onResult. Otherwise it calls onDismiss. A null
 * callback is skipped.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class ToggleClickHandler extends Lambda implements Function1 {
    public final boolean dismissOnly;
    public final Function1<Boolean, Unit> onResult;
    public final Function0<Unit> onDismiss;

    public ToggleClickHandler(boolean dismissOnly, Function1<? super Boolean, Unit> onResult, Function0<Unit> onDismiss) {
        super(1);
        this.dismissOnly = dismissOnly;
        // Unchecked cast so that onResult can be invoked with a plain Boolean.
        this.onResult = (Function1<Boolean, Unit>) onResult;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object o) {
        View view = (View) o;

        // The flag selects onResult(false); when it is clear, onDismiss runs instead.
        if (this.dismissOnly) {
            Function1<Boolean, Unit> function1 = this.onResult;

            if (function1 != null) {
                function1.invoke(false);

            }

        } else {
            Function0<Unit> function0 = this.onDismiss;
            if (function0 != null) {
                function0.invoke();
            }
        }

        return Unit.INSTANCE;
    }

}
