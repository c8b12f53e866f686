package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a ComponentTriple from three scope lookups; ParametersHolder is unused.
 */
public final class ComponentTripleFactory extends Lambda<ComponentTriple> implements Function2<Scope, ParametersHolder, ComponentTriple> {
    public static final ComponentTripleFactory INSTANCE = new ComponentTripleFactory();

    public ComponentTripleFactory() {
        super(2);
    }

    @Override
    public final ComponentTriple invoke(Scope scope2, ParametersHolder parametersHolder) {
        // Same ItemInfo and ContextService lookups as PairServiceFactory, plus Analytics, so both
        // factories share one binding per type.
        return new ComponentTriple((LauncherItem.Dependencies) scope2.get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null), (ContextService) scope2.get(Reflection.getOrCreateKotlinClass(ContextService.class), null, null), (Analytics) scope2.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
    }
}
