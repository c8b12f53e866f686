/*
 * Builds a WidgetSession from six collaborators resolved from the Koin Scope given as receiver:
 * feature flags, activity hooks, an analytics logger, the notification dots controller, the
 * WidgetManager and NetworkStatus. A new session object is created on every invoke.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import dralalio.launcher.widget.WidgetManager;

public final class WidgetSessionFactory extends Lambda implements Function2 {
    public static final WidgetSessionFactory INSTANCE = new WidgetSessionFactory();

    public WidgetSessionFactory() {
        super(2);
    }

    /**
     * The receiver must be a Scope, because the cast that follows throws a ClassCastException
     * otherwise. The parameters argument is accepted only to satisfy Function2.
     */
    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$factory = (Scope) receiver;
        // Each dependency is looked up by its Kotlin class with no qualifier, left to right in
        // constructor order. If any one lookup fails, no WidgetSession is constructed.
        return new WidgetSession((ComponentScope.FeatureFlags) $this$factory.get(Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, null), (ActivityHooks) $this$factory.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (AnalyticsLogger) $this$factory.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (NotificationDotsController) $this$factory.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null), (WidgetManager) $this$factory.get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null), (NetworkStatus) $this$factory.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null));
    }
}
