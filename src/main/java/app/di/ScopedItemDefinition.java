package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a ScopedItemFactory from the item DAO, the icon shapes, the item factory and the profile
 * watcher.
 */
public final class ScopedItemDefinition extends Lambda implements Function2 {
    public static final ScopedItemDefinition INSTANCE = new ScopedItemDefinition();

    public ScopedItemDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        // The profile watcher is bound under its class, SevenDependencyService.
        return new ScopedItemFactory((Screen.Payload) scope.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null), (IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null), (ItemFactory) scope.get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null), (SevenDependencyService) scope.get(Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, null));
    }
}
