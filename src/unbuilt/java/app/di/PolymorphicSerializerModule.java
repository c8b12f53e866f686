/*
 * Supplies serializer lookups for a stream codec, but the constructor passes null to the
 * superclass and keeps none of its maps, so no lookup consults them. Each lookup method returns
 * null on every path.
 */
package app.di;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;

public final class PolymorphicSerializerModule extends AbstractStreamCodec {
    public PolymorphicSerializerModule(Map<SqlSpecification<?>, Object> contextual, Map<SqlSpecification<?>, ? extends Map<SqlSpecification<?>, ? extends KSerializer<?>>> polyBase2Serializers, Map<SqlSpecification<?>, ? extends Function1<?, ? extends SerializerHolder<?>>> polyBase2DefaultSerializerProvider, Map<SqlSpecification<?>, ? extends Map<String, ? extends KSerializer<?>>> polyBase2NamedSerializers, Map<SqlSpecification<?>, ? extends Function1<? super String, ? extends ValueSerializer<?>>> polyBase2DefaultDeserializerProvider) {
        super(null);
    }

    @Override
    public <T> KSerializer<T> getSerializer(SqlSpecification<T> sqlSpecification, List<? extends KSerializer<?>> list) {
        return null;
    }

    @Override
    public void setListener(final Marker7 marker7) {
    }

    @Override
    public <T> ValueSerializer<? extends T> getPolymorphicDeserializer(SqlSpecification<? super T> sqlSpecification, String str) {
        // checkFunctionArity is called with a null target and arity 1 before null is returned.
        TypeChecks.checkFunctionArity(null, 1);
        return null;
    }

    @Override
    public <T> SerializerHolder<T> getPolymorphicSerializer(SqlSpecification<? super T> sqlSpecification, T t) {
        // A value that is not an instance of the class boxed from sqlSpecification returns null at
        // once, before the arity check runs.
        if (!ArrayUtils.getBoxedClass(sqlSpecification).isInstance(t)) {
            return null;
        }
        TypeChecks.checkFunctionArity(null, 1);
        return null;
    }
}
