package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds an IconPackResolver from twelve scope dependencies; adding a constructor parameter means
 * adding a matching lookup here in the same position.
 */
public final class FullGraphFactory extends Lambda implements Function2 {
    public static final FullGraphFactory INSTANCE = new FullGraphFactory();

    public FullGraphFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Context and SharedPreferences come first, then remote and local configuration, icon
        // sources, screen state, Analytics, ConflictResolver, ConfigStore and DialogHost. Every
        // lookup passes null for both extra arguments, and any unresolved type fails the whole
        // construction.
        return new IconPackResolver((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (ConfigSource) scope.get(Reflection.getOrCreateKotlinClass(ConfigSource.class), null, null), (ServiceDefinition) scope.get(Reflection.getOrCreateKotlinClass(ServiceDefinition.class), null, null), (IconFetcher) scope.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null), (FeaturePreviewManager) scope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (ConflictResolver) scope.get(Reflection.getOrCreateKotlinClass(ConflictResolver.class), null, null), (ConfigStore) scope.get(Reflection.getOrCreateKotlinClass(ConfigStore.class), null, null), (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null));
    }
}
