package app.di;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.qualifier.Qualifier;

/**
 * Builds the Koin definitions the module bodies (ServiceModule, DescriptorRegistrar) declare one
 * by one: their kind is written as a number, Kind's ordinal plus one (1 single, 2 factory,
 * 3 scoped).
 */
public final class KoinDefs {
    /** No secondary types: each definition is bound to its own class only. */
    public static final List<KClass<?>> NO_TYPES = CollectionsKt.emptyList();

    private KoinDefs() {
    }

    public static BeanDefinition bean(Qualifier scope, KClass<?> type, Qualifier qualifier, Function2 definition, int kind, List secondaryTypes) {
        // The six-argument constructor is synthetic; a null allowOverride keeps the module's own setting.
        return new BeanDefinition(scope, type, qualifier, definition, Kind.values()[kind - 1], secondaryTypes, (Boolean) null);
    }
}
