/*
 * Koin definition body that puts together a new FolderCreator from six scope dependencies:
 * DialogHelper, ContentIndex, FeaturePreviewManager, ItemFactory, FeedRepository and Context. The
 * definition parameters are cast but never read. The shared INSTANCE holds no state, so the one
 * object serves every resolution.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContextServiceFactory4 extends Lambda implements Function2 {
    public static final ContextServiceFactory4 INSTANCE = new ContextServiceFactory4();

    public ContextServiceFactory4() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope beaconScope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The argument order must match the FolderCreator constructor, and the lookups run in that
        // order. If any type has no binding, construction stops before the constructor runs.
        return new FolderCreator((DialogHelper) beaconScope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (ContentIndex) beaconScope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (FeaturePreviewManager) beaconScope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (ItemFactory) beaconScope.get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null), (FeedRepository) beaconScope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (Context) beaconScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
