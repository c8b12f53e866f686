/*
 * Builds the integration object constructed in invoke from eleven dependencies, each resolved from
 * the Koin scope by class with no qualifier and passed positionally in constructor order. The
 * parameter holder plays no part, so the result depends only on what the scope binds.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

/**
 * Scope factory that resolves the main service dependencies and builds {@link MainServices}.
 */
public final class MainServicesFactory extends Lambda implements Function2 {
    public static final MainServicesFactory INSTANCE = new MainServicesFactory();

    public MainServicesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope $this$scoped = (Scope) $this$$v$this;
        ParametersHolder it = (ParametersHolder) p1;
        // Java evaluates these arguments left to right, so the first missing binding throws and
        // later ones are never resolved. Each cast must name the same class as its lookup, or it
        // fails at runtime. Because the holder is never read, every call in one scope draws on the
        // same bindings.
        return new SesameIntegration((SevenDependencyService) $this$scoped.get(Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, null), (Dispatcher2) $this$scoped.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null), (AppConfig) $this$scoped.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (DialogHelper) $this$scoped.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (Database) $this$scoped.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (CacheKeyMapper) $this$scoped.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Context) $this$scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ContentIndex) $this$scoped.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (FeaturePreviewManager) $this$scoped.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (SharedPreferences) $this$scoped.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (HistoryRepository) $this$scoped.get(Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, null));
    }
}
