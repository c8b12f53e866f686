package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the PackIconMapper bound as ItemMapper (IconAssistantSettings' mapper). */
public final class PackIconMapperFactory extends Lambda implements Function2 {
    public static final PackIconMapperFactory INSTANCE = new PackIconMapperFactory();

    public PackIconMapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new PackIconMapper(
                (IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (CacheKeyMapper) scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null));
    }
}
