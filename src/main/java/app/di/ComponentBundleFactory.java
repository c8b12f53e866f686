/*
 * Koin definition that assembles a ComponentBundle from six dependencies resolved in the scope it
 * receives: the dialog feature flags, the loader, the icon assistant settings, the icon pack view
 * model, the icon shape manager and a coroutine scope. It never reads the parameters argument.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;

/**
 * Builds the ComponentBundle DescriptorRegistrar binds (the icon sheet's parts, in its constructor's
 * order). Named apart from the unbuilt firebase ComponentFactory.
 */
public final class ComponentBundleFactory extends Lambda implements Function2 {
    public static final ComponentBundleFactory INSTANCE = new ComponentBundleFactory();

    public ComponentBundleFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Each lookup passes a null qualifier and null parameters, so it takes the default binding
        // of its type; a missing binding makes Koin throw, and the arguments must stay in
        // ComponentBundle's constructor order.
        return new ComponentBundle(
                (ComponentScope.FeatureFlags) scope.get(Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, null),
                (ComponentLoader) scope.get(Reflection.getOrCreateKotlinClass(ComponentLoader.class), null, null),
                (IconAssistantSettings) scope.get(Reflection.getOrCreateKotlinClass(IconAssistantSettings.class), null, null),
                (IconPackViewModel) scope.get(Reflection.getOrCreateKotlinClass(IconPackViewModel.class), null, null),
                (IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
    }
}
