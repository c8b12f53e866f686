package app.di;

import android.content.ComponentName;

import java.util.Objects;

/**
 * Suspend lambda that maps a launcher item to a shortcut entry through the icon pack's app filter.
 */
public final class ResolveLauncherSuspend extends CoroutineLambda implements SuspendFunction {

    public final IconAssistantController context;
    public final LauncherItem info;
    public final IconPackResources resolver;

    public ResolveLauncherSuspend(
            IconAssistantController context,
            LauncherItem info,
            IconPackResources resolver,
            CoroutineContinuation<? super ResolveLauncherSuspend> continuation
    ) {
        super(2, continuation);
        this.context = context;
        this.info = info;
        this.resolver = resolver;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Every call builds a fresh instance through create before running, so one instance's
        // state is never reused.
        return ((ResolveLauncherSuspend) this.create(
                (TaskScope) scope, (CoroutineContinuation<?>) continuation)
        ).invokeSuspend(UnitObject.instance);
    }

    @Override
    public final CoroutineContinuation<UnitObject> create(
            Object identity,
            CoroutineContinuation<?> continuation
    ) {
        // The new instance carries the same controller, item and resources with the caller's
        // continuation.
        return (CoroutineContinuation<UnitObject>) (CoroutineContinuation<?>) new ResolveLauncherSuspend(
                this.context, this.info, this.resolver,
                (CoroutineContinuation<? super ResolveLauncherSuspend>) continuation
        );
    }

    @Override
    public final Object invokeSuspend(Object sync) {
        // Rethrows if the resumed result holds a failure, before any work is done.
        ResultChecks.throwOnFailure(sync);
        IconAssistantController controller = this.context;
        LauncherItem item = this.info;
        IconPackResources resources = this.resolver;
        // Only the null check uses the controller; no other step reads it.
        Objects.requireNonNull(controller);
        AppLabelResolver labelResolver = null;
        ShortcutEntry entry;
        // Only app shortcuts with a label in the icon pack's filter produce an entry
        if (item instanceof AppShortcut) {
            // The filter is parsed on each call for the given resources.
            labelResolver = IconPackParser.instance.parseAppFilter(resources);
            ComponentName component = ((AppShortcut) item).packageTarget.component;
            String label = labelResolver.getLabel(component);
            // A component the filter has no label for yields null, as any item that is not an app
            // shortcut does.
            if (label != null) {
                entry = ShortcutEntry.Companion.create(resources, label,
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
