/*
 * Creates a WidgetState2 from a ComponentScope.FeatureFlags, ActivityHooks, a WidgetManager and a
 * FeedRepository, all resolved by class from the Koin Scope passed as receiver. The shared
 * INSTANCE carries no state between calls.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import dralalio.launcher.widget.WidgetManager;

public final class WidgetServiceFactory2 extends Lambda implements Function2 {
    public static final WidgetServiceFactory2 INSTANCE = new WidgetServiceFactory2();
    public WidgetServiceFactory2() {
        // Passing two to Lambda declares the arity expected by Function2: a receiver scope and a
        // parameters holder.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$single = (Scope) receiver;
        // The arguments are resolved in constructor order with null qualifier and parameters. The
        // second invoke argument is unused.
        return new WidgetState2((ComponentScope.FeatureFlags) $this$single.get(Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, null), (ActivityHooks) $this$single.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (WidgetManager) $this$single.get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null), (FeedRepository) $this$single.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null));
    }
}
