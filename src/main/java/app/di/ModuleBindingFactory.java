/*
 * Resolves a Screen.Payload, a RemoteConfig and a ModuleRegistry from the Koin Scope given as
 * receiver and wraps them in a new ModuleBinding on every call. The Lambda base and Function2
 * interface let a Koin definition invoke it with the scope and a parameters holder.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Creates a ModuleBinding from the entity DAO, RemoteConfig and the module registry, each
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
        // Each get call passes a null qualifier and null parameters, so the lookup picks the
        // unqualified definition for that class; the incoming parameters are not forwarded.
        return new ModuleBinding((Screen.Payload) $this$factory.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null), (RemoteConfig) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (ModuleRegistry) $this$factory.get(Reflection.getOrCreateKotlinClass(ModuleRegistry.class), null, null));
    }
}
