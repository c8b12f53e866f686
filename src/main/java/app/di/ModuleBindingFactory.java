package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Creates a ModuleBinding from the entity DAO, FeatureFlags3 and the module registry, each
 * resolved from the receiving Scope.
 */
public final class ModuleBindingFactory extends Lambda implements Function2 {
    public static final ModuleBindingFactory INSTANCE = new ModuleBindingFactory();

    public ModuleBindingFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$factory = (Scope) receiver;
        // Keep the casts and constructor order in step when ModuleBinding's signature changes.
        return new ModuleBinding((EntityDatabase.EntityDao) $this$factory.get(Reflection.getOrCreateKotlinClass(EntityDatabase.EntityDao.class), null, null), (FeatureFlags3) $this$factory.get(Reflection.getOrCreateKotlinClass(FeatureFlags3.class), null, null), (ModuleRegistry) $this$factory.get(Reflection.getOrCreateKotlinClass(ModuleRegistry.class), null, null));
    }
}
