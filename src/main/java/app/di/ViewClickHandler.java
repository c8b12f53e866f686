/*
 * A two-argument click callback that returns the navigator's panel to home and closes the pane. It
 * then starts a coroutine in the navigator's scope that runs DelayedSuggestionsRefresh with the
 * stored flag.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ViewClickHandler extends Lambda implements Function2 {

    public final ScreenNavigator navigator;
    public final boolean enabled;

    public ViewClickHandler(ScreenNavigator navigator, boolean enabled) {
        // The arity 2 matches the view and checked-state parameters of invoke.
        super(2);
        this.navigator = navigator;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object viewArg, Object checkedArg) {
        View view = (View) viewArg;
        ((Boolean) checkedArg).booleanValue();
        // Home's list goes back to home before the sheet closes; the move dialog is opened afterwards.
        navigator.panel.showHome();
        ScreenNavigator.setPaneOpen(navigator, false, 1);
        ScreenNavigator current = navigator;
        // With CoroutineStart.DEFAULT the block is scheduled at once in the navigator's scope, and
        // invoke returns Unit without waiting for the refresh to finish.
        BuildersKt.launch(current.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DelayedSuggestionsRefresh(enabled, current));
        return Unit.INSTANCE;
    }
}
