/*
 * Koin definition lambda for FabDependencies: given the Scope as receiver, it resolves each of the
 * fifteen collaborators by class, with no qualifier and no parameters, and passes them straight to
 * the FabDependencies constructor.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the FabDependencies (FabIconController's services, HomeScreen's third argument) from the scope. */
public final class FabDependenciesFactory extends Lambda implements Function2 {
    /**
     * Stateless, so one shared instance serves every definition that uses it.
     */
    public static final FabDependenciesFactory INSTANCE = new FabDependenciesFactory();

    public FabDependenciesFactory() {
        // Arity 2 matches Function2: the receiver scope and the definition parameters.
        super(2);
    }

    /**
     * The definition parameters are ignored; every value comes from the scope.
     */
    @Override
    public Object invoke(Object receiver, Object parameters) {
        // A receiver that is not a Scope fails here with a ClassCastException.
        Scope scope = (Scope) receiver;
        // All fifteen types are distinct, so reordering these lookups against the constructor's
        // parameters fails to compile. A type with no definition reachable from the scope makes
        // Koin throw, and the whole build fails.
        return new FabDependencies(
                (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null),
                (PrefsHelper) scope.get(Reflection.getOrCreateKotlinClass(PrefsHelper.class), null, null),
                (CoinFlipSettings) scope.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null),
                (FileIndex) scope.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null),
                (Migrations) scope.get(Reflection.getOrCreateKotlinClass(Migrations.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (HomeViewModel) scope.get(Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, null),
                (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
                (ContentIndex) scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null),
                (FeaturePreviewManager) scope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null),
                (WallpaperController) scope.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null),
                (NetworkStatus) scope.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null),
                (FolderCreator) scope.get(Reflection.getOrCreateKotlinClass(FolderCreator.class), null, null));
    }
}
