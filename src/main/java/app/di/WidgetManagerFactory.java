/*
 * Koin definition body that constructs a new WidgetManager from eleven scope dependencies, among
 * them Context, AppConfig, a CoroutineScope and a FolderCreator. FolderCreator is the type that
 * ContextServiceFactory4 builds. DialogHelper, ContentIndex and FeedRepository are also inputs of
 * that FolderCreator. The definition parameters are ignored.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import dralalio.launcher.widget.WidgetManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class WidgetManagerFactory extends Lambda implements Function2 {
    public static final WidgetManagerFactory INSTANCE = new WidgetManagerFactory();

    public WidgetManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope HomeScope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The lookups run left to right in the WidgetManager constructor order. Resolving
        // FolderCreator last may set off its own six lookups, depending on how it is defined.
        return new WidgetManager((Context) HomeScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AppConfig) HomeScope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (ContentIndex) HomeScope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (FeedRepository) HomeScope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (ActivityHooks) HomeScope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (DialogHelper) HomeScope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (CoroutineScope) HomeScope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (CacheKeyMapper) HomeScope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (WidgetDeps) HomeScope.get(Reflection.getOrCreateKotlinClass(WidgetDeps.class), null, null), (DataSource2) HomeScope.get(Reflection.getOrCreateKotlinClass(DataSource2.class), null, null), (FolderCreator) HomeScope.get(Reflection.getOrCreateKotlinClass(FolderCreator.class), null, null));
    }
}
