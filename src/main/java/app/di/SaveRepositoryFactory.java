/*
 * Koin definition that constructs a PopupWidgetPresenter from twelve dependencies, each resolved
 * from the calling scope by type with null qualifier and parameters. Evaluation runs left to
 * right, so a missing registration stops construction at that argument with a Koin error and
 * nothing is built.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class SaveRepositoryFactory extends Lambda implements Function2 {
    /**
     * The lambda holds no state, so this single shared instance is enough for every resolution.
     */
    public static final SaveRepositoryFactory INSTANCE = new SaveRepositoryFactory();
    public SaveRepositoryFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope scope = (Scope) arg0;
        ParametersHolder params = (ParametersHolder) arg1;
        // Positions follow the PopupWidgetPresenter constructor. The LauncherComponent passed
        // first is the same registration that ReferenceFactory hands to AppScopes.createChild,
        // while the CoroutineScope argument is resolved separately by its own type.
        return new PopupWidgetPresenter(
            (LauncherComponent) scope.get(Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, null),
            (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
            (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
            (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null),
            (ItemFactory) scope.get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null),
            (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null),
            (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null),
            (ContentIndex) scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null),
            (Resolver2) scope.get(Reflection.getOrCreateKotlinClass(Resolver2.class), null, null),
            (ShortcutEditCallbacks) scope.get(Reflection.getOrCreateKotlinClass(ShortcutEditCallbacks.class), null, null),
            (PopupDependencies) scope.get(Reflection.getOrCreateKotlinClass(PopupDependencies.class), null, null),
            (FolderCreator) scope.get(Reflection.getOrCreateKotlinClass(FolderCreator.class), null, null)
        );
    }
}
