/*
 * Coroutine body that turns a launcher item into a pinned icon entry from an icon pack. invoke
 * follows the suspend-lambda protocol: create copies the captured controller, item and resources
 * into a fresh instance bound to the given continuation, and invokeSuspend then runs on that
 * instance. invokeSuspend never suspends; it returns a PinnedItem or null directly as the
 * coroutine's result.
 */
package app.di;

import android.content.ComponentName;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResolveLauncherSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final IconAssistantController context;
    public final LauncherItem info;
    public final IconPackResources resolver;

    public ResolveLauncherSuspend(
            IconAssistantController context,
            LauncherItem info,
            IconPackResources resolver,
            Continuation continuation
    ) {
        super(2, continuation);
        this.context = context;
        this.info = info;
        this.resolver = resolver;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A new instance per call keeps continuation state separate between launches, and Unit is
        // passed as the first resume value.
        return ((ResolveLauncherSuspend) (Object) this.create(
                (CoroutineScope) scope, (Continuation<?>) continuation)
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(
            Object identity,
            Continuation<?> continuation
    ) {
        return (Continuation<Unit>) (Continuation<?>) new ResolveLauncherSuspend(
                this.context, this.info, this.resolver,
                (Continuation) continuation
        );
    }

    @Override
    public final Object invokeSuspend(Object sync) {
        // Rethrows the exception when the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(sync);
        IconAssistantController controller = this.context;
        LauncherItem item = this.info;
        IconPackResources resources = this.resolver;
        // Throws NullPointerException when the captured controller is null, before any lookup
        // runs.
        Objects.requireNonNull(controller);
        AppLabelResolver labelResolver = null;
        PinnedItem entry;
        // Only app shortcuts with a label in the icon pack's filter produce an entry
        if (item instanceof AppShortcut) {
            // The app filter is parsed again from the resources on every call that gets a
            // shortcut.
            labelResolver = IconPackParser.INSTANCE.parseAppFilter(resources);
            ComponentName component = ((AppShortcut) item).packageTarget.component;
            String label = labelResolver.getOverride(component);
            if (label != null) {
                // The entry takes the override label plus the package and class names of the
                // shortcut's component.
                entry = PinnedItem.Companion.create(resources, label,
                        component.getPackageName(), component.getClassName(), null);
            } else {
                entry = null;
            }
        } else {
            entry = null;
        }

        return entry;
    }

}
