/*
 * Lets one Observer serve four different callbacks, chosen by the kind given at construction. On
 * every change, target and the incoming value are cast to whatever that kind expects.
 */
package app.di;

import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChangeObserver implements Observer {
    public final int kind;
    public final Object target;

    public ChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 sends a HomeMode to a HomeModeHandler. Kind 1 treats the value as a function and
        // passes it the activity. Kind 2 passes a Boolean to the target function. Every other kind
        // goes to the purchase branch.
        switch (this.kind) {
            case 0:
                ((HomeModeHandler) this.target).onHomeModeChanged((HomeMode) value);
                return;
            case 1: {
                BaseLauncherActivity activity = (BaseLauncherActivity) this.target;
                ((Function1) value).invoke(new WeakReference<>(activity));
                return;
            }
            case 2:
                ((Function1) this.target).invoke((Boolean) value);
                return;
            default: {
                PurchaseRepository3 repository = (PurchaseRepository3) this.target;
                List list = (List) value;
                // The purchase list is handled in a coroutine launched on the repository's scope
                // with default start and no extra context.
                BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseListHandler(repository, list, null));
                return;
            }
        }
    }
}
