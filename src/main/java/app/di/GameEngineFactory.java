/*
 * Koin definition that constructs a DockLayout from fifteen dependencies, each looked up by class
 * in the resolving scope with no qualifier and no injection parameters. Java evaluates constructor
 * arguments left to right, so the bindings resolve in the order listed, and the first type Koin
 * cannot find aborts the whole construction with an exception before later lookups run. One of the
 * fifteen is a NotificationDotsController, the type that PreferencesStoreFactory builds.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class GameEngineFactory extends Lambda implements Function2 {
    public static final GameEngineFactory INSTANCE = new GameEngineFactory();

    public GameEngineFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        // Each cast names the parameter type at that position; the two nulls passed to get mean
        // the default, unqualified binding and no parameters forwarded to it.
        return new DockLayout((LauncherComponent) scope.get(Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, null), (ComponentHolder) scope.get(Reflection.getOrCreateKotlinClass(ComponentHolder.class), null, null), (NetworkClient) scope.get(Reflection.getOrCreateKotlinClass(NetworkClient.class), null, null), (TransitionHelper) scope.get(Reflection.getOrCreateKotlinClass(TransitionHelper.class), null, null), (Dispatcher) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher.class), null, null), (TransitionInfo) scope.get(Reflection.getOrCreateKotlinClass(TransitionInfo.class), null, null), (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (ReplyController) scope.get(Reflection.getOrCreateKotlinClass(ReplyController.class), null, null), (TransitionHolder) scope.get(Reflection.getOrCreateKotlinClass(TransitionHolder.class), null, null), (Reporter) scope.get(Reflection.getOrCreateKotlinClass(Reporter.class), null, null), (PopupWidgetPresenter) scope.get(Reflection.getOrCreateKotlinClass(PopupWidgetPresenter.class), null, null), (NetworkStatus) scope.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null), (UrlResolver) scope.get(Reflection.getOrCreateKotlinClass(UrlResolver.class), null, null), (NotificationDotsController) scope.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null));
    }
}
